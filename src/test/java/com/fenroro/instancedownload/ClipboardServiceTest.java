/*
 * Robolectric tests of GetAppService, driven through the home screen's switch and the clipboard.
 * They check that the switch starts the service in the foreground, and that a stop intent stops it
 * and turns the switch off. A copied post link must be fetched from a MockWebServer with "?__a=1"
 * and its media link queued, followed by a DownloadService start. Copied plain text must give a
 * toast naming it while the service keeps running.
 */
package com.fenroro.instancedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;

import com.fenroro.instancedownload.service.GetAppService;
import com.fenroro.instancedownload.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import app.util.DownloadQueue;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ClipboardServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs create and one onStartCommand with the start action, so the service is running before a
     * test copies anything.
     */
    private ServiceController<GetAppService> startService() {
        Intent start = new Intent(app, GetAppService.class).setAction("com.action.serviceStart");
        return Robolectric.buildService(GetAppService.class, start).create().startCommand(0, 1);
    }

    private void copy(String text) {
        // Setting the primary clip is what the running service reacts to.
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("link", text));
    }

    @Test
    public void switchStartsAndStopsTheService() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // Robolectric records the service start this sends rather than running it, so the test
        // builds the service from that same intent.
        home.serviceSwitch.setChecked(true);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("com.action.serviceStart", start.getAction());
        GetAppService service = Robolectric.buildService(GetAppService.class, start).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertFalse(shadowOf(service).isStoppedBySelf());

        Intent stop = new Intent(app, GetAppService.class).setAction("com.action.serviceStop");
        // A new instance handles the stop; the switch turning off afterwards shows the stop
        // reached the home screen.
        assertTrue(shadowOf(Robolectric.buildService(GetAppService.class, stop).create().startCommand(0, 2).get()).isStoppedBySelf());
        assertFalse(home.serviceSwitch.isChecked());
        // Turning the switch off sends a stop intent of its own, which is the next recorded start.
        assertEquals("com.action.serviceStop", shadowOf(app).getNextStartedService().getAction());
        controller.pause().stop().destroy();
    }

    @Test
    public void copiedLinkIsFetchedAndHandedToDownloadService() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(
                "{\"graphql\":{\"shortcode_media\":{\"is_video\":true,\"video_url\":\"http://localhost/v/clip.mp4\"}}}"));
        server.start();
        startService();
        // The queue is static and shared between tests, so it is emptied first to make the wait
        // below mean something.
        DownloadQueue.items.clear();
        copy(server.url("/p/one/").toString());
        // The fetch runs off the main thread, so the test waits until the queue fills.
        TestSupport.await(() -> !DownloadQueue.items.isEmpty());
        assertEquals("http://localhost/v/clip.mp4", DownloadQueue.items.get(0));
        // Proves the service appended "?__a=1" to the copied link before fetching.
        assertEquals("/p/one/?__a=1", server.takeRequest().getPath());
        assertEquals("com.download.action.START", shadowOf(app).getNextStartedService().getAction());
        server.shutdown();
    }

    @Test
    public void copiedTextThatIsNoLinkShowsAToastAndTheServiceGoesOn() throws Exception {
        GetAppService service = startService().get();
        ShadowToast.reset();
        copy("just some words");
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("just some words"));
        assertFalse(shadowOf(service).isStoppedBySelf());
        // No recorded start means plain text queues no download.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
