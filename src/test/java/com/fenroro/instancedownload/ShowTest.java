/*
 * Robolectric tests of the Show viewer: paging, video play, delete, share and set-as-wallpaper.
 * open reloads DownloadQueue from the download folder and then builds Show with position and type
 * extras, so files must be written before open is called. Every built controller goes into the
 * opened list, and tearDown destroys each one, since the share test opens two viewers. image
 * writes a small real JPEG, so image decoding and cropping get valid data.
 */
package com.fenroro.instancedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.fenroro.instancedownload.ui.activity.Show;
import com.fenroro.instancedownload.ui.activity.VideoPlayer;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.util.DownloadQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowTest {

    private final List<ActivityController<Show>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        opened.forEach(controller -> controller.pause().stop().destroy());
    }

    /**
     * DownloadQueue.load runs before the activity is built, so the lists Show reads match the
     * files the test just wrote.
     */
    private Show open(String type, int position) {
        DownloadQueue.load(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Show.class)
                .putExtra("position", position).putExtra("type", type);
        opened.add(Robolectric.buildActivity(Show.class, intent).setup());
        Show show = opened.get(opened.size() - 1).get();
        ShadowLooper.idleMainLooper();
        return show;
    }

    private static File image(String name, long modified) throws Exception {
        File file = TestSupport.download(name, 0, modified);
        // The file that download created empty is overwritten with a 40×20 JPEG so it can be
        // decoded.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Writing the JPEG changes the modification time, so it is set again to keep the
        // newest-first order the test relies on.
        file.setLastModified(modified);
        return file;
    }

    private static void confirmDelete(Show show, int button) {
        show.findViewById(R.id.con_delete_imageShow).performClick();
        // The delete control must show an AlertDialog, and the given button of that dialog is
        // pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Runs what the button posted, so the file and adapter changes are visible to the
        // assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pagesThroughImagesFromThePosition() throws Exception {
        image("a.jpg", 1_000_000);
        image("b.jpg", 2_000_000);
        // b.jpg is newer and comes first, so position 1 is a.jpg and the pager must start there.
        Show show = open("image", 1);
        assertEquals(2, show.adapter.getCount());
        assertEquals(1, show.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, show.findViewById(R.id.con_setAsWall_imageShow).getVisibility());
    }

    @Test
    public void videoPageHasNoWallpaperButAPlayControl() throws Exception {
        File video = TestSupport.download("clip.mp4", 10, 1_000_000);
        Show show = open("video", 0);
        assertEquals(View.GONE, show.findViewById(R.id.con_setAsWall_imageShow).getVisibility());
        // The lookup is done inside the pager, so it finds the play button of the page currently
        // shown.
        show.viewPager.findViewById(R.id.button_play_page).performClick();
        Intent play = shadowOf(show).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("link"));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheCurrentFile() throws Exception {
        File older = image("a.jpg", 1_000_000);
        File newer = image("b.jpg", 2_000_000);
        // Position 0 in newest-first order is b.jpg, so that is the file a delete acts on.
        Show show = open("image", 0);
        // The negative button must leave both the file and the page count unchanged.
        confirmDelete(show, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(2, show.adapter.getCount());

        // After deleting, one page is left and a.jpg moves to index 0 of DownloadQueue.imageFiles;
        // the viewer stays open.
        confirmDelete(show, DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(1, show.adapter.getCount());
        assertEquals(older, DownloadQueue.imageFiles.get(0));
        assertEquals("Delete", ShadowToast.getTextOfLatestToast());
        assertFalse(show.isFinishing());

        // Deleting the last file leaves nothing to show, so the viewer must finish.
        confirmDelete(show, DialogInterface.BUTTON_POSITIVE);
        assertFalse(older.exists());
        assertTrue(show.isFinishing());
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws Exception {
        image("a.jpg", 1_000_000);
        TestSupport.download("clip.mp4", 10, 1_000_000);
        String[] types = {"image", "video"};
        for (String type : types) {
            Show show = open(type, 0);
            show.findViewById(R.id.con_share_imageShow).performClick();
            Intent chooser = shadowOf(show).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(type + "/*", send.getType());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The file is shared as a content URI from the file provider, not as a file path.
            assertEquals("content", uri.getScheme());
            assertEquals("com.example.instancedownload.fileprovider", uri.getAuthority());
            assertTrue(uri.getPath().endsWith(type.equals("image") ? "a.jpg" : "clip.mp4"));
        }
    }

    @Test
    public void setAsWallpaperCropsTheImageAndSetsIt() throws Exception {
        image("a.jpg", 1_000_000);
        Show show = open("image", 0);
        show.findViewById(R.id.con_setAsWall_imageShow).performClick();
        // The wallpaper control starts the cropper for a result instead of setting the wallpaper
        // directly.
        Intent cropIntent = shadowOf(show).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());

        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        ViewGroup content = cropper.findViewById(android.R.id.content);
        // The crop button is picked by position in the cropper's layout: the second child of the
        // content view's first child.
        Button crop = (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        crop.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());

        // Hands the cropper's result back to Show, which has to set the cropped image as the
        // system wallpaper.
        shadowOf(show).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertNotNull(shadowOf(WallpaperManager.getInstance(show)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
