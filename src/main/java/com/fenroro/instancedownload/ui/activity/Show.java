/*
 * Full-screen pager over downloaded images or videos, opened by an intent that carries a "type"
 * and a start "position". onCreate picks the shared file list for that type, connects a
 * MediaPagerAdapter and a page transformer to the ViewPager, and shows the set-as-wallpaper
 * control only for images. Deleting the current page removes the file from disk and from the
 * shared list, then posts a MediaChangedEvent on the default EventBus. This activity receives that
 * event too, since it stays registered from onCreate to onDestroy. A cropped image returned
 * through onActivityResult is decoded and set as the device wallpaper.
 */
package com.fenroro.instancedownload.ui.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenroro.instancedownload.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui.common.DialogDismissListener;

import adapters.MediaPagerAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.ui.listeners.ShareClickListener;

import app.util.DownloadQueue;
import common.MediaChangedEvent;
import common.MediaPageTransformer;
import app.util.ToastHelper;

public class Show extends AppCompatActivity {
    public ViewPager viewPager;
    public ArrayList<File> mediaFiles;
    public MediaPagerAdapter adapter;
    public ImageView lineTwoImage;
    public ConstraintLayout setAsWallLayout;
    public ToastHelper activityHelper;
    public Animation bounceAnimation;

    @Override
    public final void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);

        // Only request code 203 is handled here. A result of RESULT_OK sets the wallpaper from the
        // returned URI, 204 logs the exception the result carries, and any other result does
        // nothing.
        if (request == 203) {
            CropImageView.b_2 crop = null;

            if (data != null) {
                // The cropper's result parcelable is read under the "CROP_IMAGE_EXTRA_RESULT" key;
                // when the intent has no data, crop stays null.
                crop = (com.theartofdev.edmodo.cropper.d.a_2) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }

            if (result == Activity.RESULT_OK) {
                Uri uri = crop.f;

                // try-with-resources closes the input stream after decoding whether or not
                // setBitmap throws; an IOException is only logged under the "data_app" tag.
                try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap =BitmapFactory.decodeStream(inputStream);
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    wallpaperManager.setBitmap(bitmap);
                }
                catch (IOException e) {
                    Log.d("data_app",e.toString());
                }
            } else if (result == 204) {
                Exception error = crop.g;
                Log.d("data_app",error.toString());
            }
        }
    }

    /**
     * Start page used when the intent has no "position" extra.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds "image" or "video" from the intent; it decides which shared list is shown and whether
     * the wallpaper controls appear.
     */
    public String type;
    public ImageView shareImage;
    public ImageView deleteImage;
    public ImageView setAsWallImage;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        activityHelper = new ToastHelper(this);
        Window window = activityHelper.activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        // Registered before the adapter exists; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Check intent
        Intent intent = getIntent();
        int defaultPosition = intent.getIntExtra("position", DEFAULT_VALUE);
        type = intent.getStringExtra("type");
        // Prepare media files list
        mediaFiles = new ArrayList<>();

        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Found views
        MaterialToolbar toolbar = findViewById(R.id.toolbar_imageShow);
        viewPager = findViewById(R.id.viewpager_imageShow);
        ConstraintLayout deleteLayout = findViewById(R.id.con_delete_imageShow);
        ConstraintLayout shareLayout = findViewById(R.id.con_share_imageShow);
        lineTwoImage = findViewById(R.id.imageView_line_two_imageShow);
        setAsWallLayout = findViewById(R.id.con_setAsWall_imageShow);
        setAsWallImage = findViewById(R.id.imageView_setAsWall_imageShow);
        deleteImage = findViewById(R.id.imageView_delete_imageShow);
        shareImage = findViewById(R.id.imageView_share_imageShow);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        switch (type) {
            case "image":
                // The field now refers to the shared list object itself, so removals in
                // deleteCurrentItem also change DownloadQueue.imageFiles or otherFiles. Any other
                // type value keeps the empty list created above.
                mediaFiles = DownloadQueue.imageFiles;
                break;
            case "video":
                mediaFiles = DownloadQueue.otherFiles;
                break;
        }

        // Initialize Additional Stuff
        MediaPageTransformer transformer = new MediaPageTransformer();
        viewPager.setPageTransformer(false, transformer);

        adapter = new MediaPagerAdapter(this, mediaFiles, type);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(pageListener);
        // Jump straight to the requested page without scrolling
        viewPager.setCurrentItem(defaultPosition, false);

        // Video pages hide both the divider image and the wallpaper control, and image pages show
        // them. The page listener repeats the same check on every page change.
        if(type.equals("video"))
        {
            lineTwoImage.setVisibility(View.GONE);
            setAsWallLayout.setVisibility(View.GONE);
        }
        else
        {
            lineTwoImage.setVisibility(View.VISIBLE);
            setAsWallLayout.setVisibility(View.VISIBLE);
        }

        // The wallpaper and share buttons both use ShareClickListener and differ only by the
        // number passed, 0 and 1. Delete goes through DialogDismissListener with 4.
        setAsWallLayout.setOnClickListener(new ShareClickListener(this, 0));
        deleteLayout.setOnClickListener(new DialogDismissListener(4, this));
        shareLayout.setOnClickListener(new ShareClickListener(this, 1));
    }

    /**
     * Removes the page the pager is on. Example: with files [a, b, c] and current item 1, b is
     * deleted from storage and the list becomes [a, c]. Once the last file is gone, the activity
     * backs out.
     */
    public final void deleteCurrentItem() {
        // An empty list makes this a no-op, with no toast.
        if(mediaFiles.size() != 0) {
            try {
                File currentItem = mediaFiles.get(viewPager.getCurrentItem());
                File fdelete = new File(currentItem.toString());
                fdelete.delete();
                // Removal uses the same current index read above, before the adapter is told that
                // the data changed.
                mediaFiles.remove(viewPager.getCurrentItem());
                adapter.notifyDataSetChanged();
                if(mediaFiles.size() == 0)
                    onBackPressed();
                // getNotify in this activity receives this event as well and notifies the adapter
                // a second time.
                MediaChangedEvent event=new MediaChangedEvent();
                EventBus.getDefault().post(event);
                Toast.makeText(this,getResources().getString(R.string.delete),Toast.LENGTH_SHORT).show();
            }catch (Exception e){
                // Any exception here, such as an index outside the list, ends with the "wrong"
                // toast instead of the delete toast.
                activityHelper.showToast(getResources().getString(R.string.wrong));
            }
        }
    }


    /**
     * Only onPageSelected does any work. type never changes after onCreate, so each call sets the
     * same visibility that onCreate chose.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            if(type.equals("video"))
            {
                lineTwoImage.setVisibility(View.GONE);
                setAsWallLayout.setVisibility(View.GONE);
            }
            else
            {
                lineTwoImage.setVisibility(View.VISIBLE);
                setAsWallLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    @Subscribe
    public void getNotify(MediaChangedEvent event)
    {
        MediaPagerAdapter pagerAdapter = adapter;
        // adapter is assigned after EventBus registration in onCreate, so an event that arrives
        // between the two finds it null and is skipped.
        if (pagerAdapter != null){
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistering before super.onDestroy stops further MediaChangedEvent delivery to this
        // activity once it is finished.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
