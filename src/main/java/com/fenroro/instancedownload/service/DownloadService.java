/*
 * Hands each link in DownloadQueue.items to a single-thread executor as a DownloadTask's runnable,
 * so files download one at a time in queue order, and then empties the queue. Each TaskCallback
 * writes its file under the link's last path segment and posts start, progress and finish to a
 * ProgressCallback on the main thread. The main-looper handler builds each notification afresh
 * under id 1, so each message replaces the one shown before. The service refuses binding and asks
 * not to be restarted after its process is killed.
 */
package com.fenroro.instancedownload.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.fenroro.instancedownload.R;

import org.greenrobot.eventbus.EventBus;

import app.util.DataFetcher;
import app.util.DownloadQueue;
import common.MediaChangedEvent;
import progress.ProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * On "com.download.action.START" downloads every queued link, one after another, into the download
 * folder. Its handler shows the progress (what 1, the percentage) and the end (what 2) in a
 * notification, and at the end tells the lists to refresh.
 */
public class DownloadService extends Service {

    public static final String CHANNEL = "download";
    /**
     * One thread means downloads never overlap; shutdownNow in onDestroy interrupts the running
     * one and drops those still waiting.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public NotificationManager notificationManager;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(DownloadService.this, CHANNEL)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(getResources().getString(R.string.app_name));
            // For what 1, obj must be a String holding a whole number; with a maximum of 100 it
            // reads as a percentage, e.g. "42" shows the downloading text with 42% and a bar at 42
            // of 100.
            if (msg.what == 1) {
                builder.setContentText(getResources().getString(R.string.downloading) + " " + msg.obj + "%")
                        .setProgress(100, Integer.parseInt((String) msg.obj), false);
            } else if (msg.what == 2) {
                // The event is posted together with the done notification, so the lists redraw
                // when it appears; any other what value still notifies, with only the title.
                builder.setContentText(getResources().getString(R.string.download_done));
                EventBus.getDefault().post(new MediaChangedEvent());
            }
            // Reusing id 1 keeps one download notification on screen, updated in place.
            notificationManager.notify(1, builder.build());
        }
    };

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Low importance keeps the frequent progress updates silent; creating a channel whose id
        // already exists is allowed, so each onCreate can run this.
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL,
                getResources().getString(R.string.downloading), NotificationManager.IMPORTANCE_LOW));
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.download.action.START".equals(intent.getAction())) {
            File saveDir = DownloadQueue.folder(this);
            // The loop walks a copy, so the shared list can be cleared in one step afterwards.
            for (String url : new ArrayList<>(DownloadQueue.items)) {
                executor.execute(new DownloadTask(this, url, saveDir).callback);
            }
            DownloadQueue.items.clear();
        }
        // If the process is killed, the system does not recreate the service to replay this
        // command.
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }

    /** One link's download: the file is named after the link's last path segment. */
    public static final class DownloadTask {
        public final DownloadService service;
        public final String url;
        public final String saveDir;
        public final String fileName;
        public final TaskCallback callback = new TaskCallback(this);

        public DownloadTask(DownloadService service, String url, File saveDir) {
            this.service = service;
            this.url = url;
            this.saveDir = saveDir.toString();
            this.fileName = Uri.parse(url).getLastPathSegment();
        }

        /** Runs the download on the service's thread and reports each step on the main thread. */
        public static final class TaskCallback implements Runnable {
            public final DownloadTask owner;

            public TaskCallback(DownloadTask owner) {
                this.owner = owner;
            }

            @Override
            public final void run() {
                ProgressCallback reporter = new DownloadProgressReporter(this);
                Handler main = owner.service.handler;
                File file = new File(owner.saveDir, owner.fileName);
                try {
                    // open throws for any answer but 200, which lands in the catch below.
                    HttpURLConnection connection = DataFetcher.open(owner.url);
                    // The length is -1 when the server does not send it; the progress below then
                    // stays 0.
                    long total = connection.getContentLengthLong();
                    main.post(() -> reporter.onStart(total));
                    long started = System.currentTimeMillis();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Example: 20,000 bytes read in full 8192-byte chunks give 40, 81 and
                            // 100 percent, so three progress posts go out rather than one per
                            // read; lastPercent starts at -1 so the first read always posts.
                            float progress = total > 0 ? (float) done / total : 0f;
                            if ((int) (progress * 100) != lastPercent) {
                                lastPercent = (int) (progress * 100);
                                // Copied because the lambda needs an effectively final value, and
                                // done keeps changing.
                                long bytes = done;
                                // Bytes per second since the connection opened; Math.max avoids a
                                // division by zero when the first chunk arrives in the same
                                // millisecond.
                                float speed = bytes * 1000f / Math.max(1, System.currentTimeMillis() - started);
                                main.post(() -> reporter.onProgress(bytes, total, progress, speed));
                            }
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // Finish is posted only after every byte is written and the streams close; a
                    // failed download posts no finish.
                    main.post(reporter::onFinish);
                } catch (IOException ex) {
                    Log.e("TAG", "download failed: " + owner.url, ex);
                    // The partial or empty file is removed, so the next scan of the folder does
                    // not list it.
                    file.delete();
                }
            }
        }
    }
}
