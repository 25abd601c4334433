/*
 * Robolectric tests of VideoPlayer, started with a "link" extra holding a file path: an existing
 * download and a path that does not exist.
 */
package com.fenroro.instancedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.fenroro.instancedownload.ui.activity.VideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * Idling the looper after setup lets work posted during setup, such as preparing playback,
     * complete before the assertions.
     */
    private VideoPlayer play(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer.class).putExtra("link", path);
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return player;
    }

    @Test
    public void downloadedVideoPlays() throws Exception {
        VideoPlayer player = play(TestSupport.download("clip.mp4", 10, 1_000_000).getPath());
        // For a playable file, the progress bar is hidden and no toast is shown at all.
        assertEquals(View.GONE, player.progressBar.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingFileShowsWrong() {
        VideoPlayer player = play("/no/such/clip.mp4");
        // A missing file also hides the progress bar, but it shows the error toast.
        assertEquals(View.GONE, player.progressBar.getVisibility());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
