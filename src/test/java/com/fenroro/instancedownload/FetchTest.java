/*
 * End-to-end Robolectric tests of a submitted link, from the home screen's submit button through
 * DataFetcher, DownloadQueue and DownloadService to the image list and the notification. A
 * MockWebServer dispatcher answers by path, so each test picks its case by the link it types: a
 * two-item album, a post with no media, or a missing post that gets 404. submit types the link,
 * clicks and waits for the loading dialog to close. The tests then check toasts, recorded service
 * starts, saved files and list counts.
 */
package com.fenroro.instancedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.fenroro.instancedownload.service.DownloadService;
import com.fenroro.instancedownload.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ui.fragment.ListFragment;
import app.util.DownloadQueue;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FetchTest {

    private final MockWebServer server = new MockWebServer();
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    /** A post of one image and one video, an empty post, and the two files. */
    @Before
    public void setUp() throws Exception {
        // A dispatcher rather than queued responses lets the post JSON and both files be asked for
        // in any order.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Media links are built from the server's own address, so the download requests
                // come back to this dispatcher.
                String base = server.url("/p/").toString();
                switch (request.getPath()) {
                    case "/p/one/?__a=1":
                        return new MockResponse().setBody("{\"graphql\":{\"shortcode_media\":{\"is_video\":false,"
                                + "\"edge_sidecar_to_children\":{\"edges\":["
                                + "{\"node\":{\"is_video\":false,\"display_url\":\"" + base + "one/photo.jpg\"}},"
                                + "{\"node\":{\"is_video\":true,\"display_url\":\"" + base + "one/cover.jpg\",\"video_url\":\"" + base + "one/clip.mp4\"}}]}}}}");
                    case "/p/empty/?__a=1":
                        // No sidecar and no display_url, so mediaLinks returns an empty list
                        // without an error.
                        return new MockResponse().setBody("{\"graphql\":{\"shortcode_media\":{\"is_video\":false}}}");
                    case "/p/one/photo.jpg":
                    case "/p/one/clip.mp4":
                        // Both files are 20,000 zero bytes, the size the download test checks.
                        return new MockResponse().setBody(new Buffer().write(new byte[20_000]));
                    default:
                        // Everything else, including /p/missing/?__a=1, gets 404, which open turns
                        // into the IOException whose message the last test expects.
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        // Runs pending main-thread work from setup so the home screen's pages exist before a test
        // starts.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        // Destroying the activity also destroys its fragments' views, which unregisters them from
        // EventBus before the next test.
        controller.pause().stop().destroy();
        server.shutdown();
    }

    private void submit(String link) throws Exception {
        home.editText.setText(link);
        home.findViewById(R.id.button_submit_main).performClick();
        // The latest dialog must be the loading ProgressDialog, showing from the click until the
        // fetch answers.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The fetch runs on its own thread, so the test waits until the dialog closes.
        TestSupport.await(() -> !loading.isShowing());
        // The field is expected to be cleared after every fetch, whether it succeeded or failed.
        assertEquals("", home.editText.getText().toString());
    }

    @Test
    public void emptyLinkAsksForOneAndFetchesNothing() {
        home.findViewById(R.id.button_submit_main).performClick();
        assertEquals("Please paste a post link first", ShadowToast.getTextOfLatestToast());
        // No dialog and no request: the empty check returns before anything is fetched.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void pastedLinkIsFetchedDownloadedAndListed() throws Exception {
        submit(server.url("/p/one/").toString());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.download.action.START", start.getAction());
        // Two links: the album's photo and its video.
        assertEquals(2, DownloadQueue.items.size());

        // The recorded intent is replayed on a real service instance, whose executor downloads
        // both files off the main thread.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // Waits until the files are sorted into the lists: photo.jpg as an image, and clip.mp4,
        // having no ".jpg" in its name, as a video.
        TestSupport.await(() -> DownloadQueue.imageFiles.size() == 1 && DownloadQueue.otherFiles.size() == 1);
        File folder = DownloadQueue.folder(home);
        assertEquals(new File(folder, "photo.jpg"), DownloadQueue.imageFiles.get(0));
        assertEquals(new File(folder, "clip.mp4"), DownloadQueue.otherFiles.get(0));
        assertEquals(20_000, new File(folder, "clip.mp4").length());

        // Runs the handler's pending posts before the list and the notification are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // "f0" is the tag FragmentStateAdapter gives the fragment at position 0, here the image
        // list.
        assertEquals(1, ((ListFragment) home.getSupportFragmentManager().findFragmentByTag("f0")).adapter.getItemCount());
        NotificationManager notifications = home.getSystemService(NotificationManager.class);
        // Every DownloadService message reuses notification id 1, so this reads the last text
        // shown, the done text.
        assertEquals("Download complete", shadowOf(shadowOf(notifications).getNotification(1)).getContentText().toString());
    }

    @Test
    public void postWithoutMediaSaysNoDataFound() throws Exception {
        submit(server.url("/p/empty/").toString());
        assertEquals("No media found in this post", ShadowToast.getTextOfLatestToast());
        // An empty result shows the no-media toast and starts no download.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void failedFetchShowsItsMessage() throws Exception {
        String link = server.url("/p/missing/").toString();
        submit(link);
        // The toast is open's exception message, naming the code and the full requested link with
        // "?__a=1".
        assertEquals("HTTP 404 " + link + "?__a=1", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
