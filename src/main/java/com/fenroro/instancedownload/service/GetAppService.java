/*
 * Runs as a foreground service that watches the clipboard and hands each new text to a fetcher.
 * When the fetcher reports a non-empty list of URLs, they replace the shared download queue and a
 * start action is sent to the download service. Empty results and failures are shown as toasts.
 * The listener is attached in onCreate and removed in onDestroy, so clipboard changes are handled
 * only while the service exists.
 */
package com.fenroro.instancedownload.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipData.Item;
import android.content.ClipboardManager;
import android.content.ClipboardManager.OnPrimaryClipChangedListener;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.fenroro.instancedownload.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.callback.DataCallback;
import app.util.DataFetcher;
import app.util.DownloadQueue;
import r5.ServiceEvent;

public class GetAppService extends Service {
    public ClipboardManager clipboardManager;
    public DataFetcher linkHandler;

    /**
     * Only the first clip item is read; a null clip, an empty clip or non-text content throws, and
     * the exception text is shown as a toast instead of crashing the service.
     */
    public OnPrimaryClipChangedListener clipListener =
            new OnPrimaryClipChangedListener() {
                @Override
                public final void onPrimaryClipChanged() {
                    try {
                        ClipData clip = clipboardManager.getPrimaryClip();
                        Item item = clip.getItemAt(0);
                        String content = item.getText().toString();
                        linkHandler.fetch(content);
                    } catch (Exception ex) {
                        Toast.makeText(GetAppService.this, ex.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            };

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * "com.action.serviceStart" keeps the service in the foreground with a notification.
     * "com.action.serviceStop" ends it and tells the home screen, whose switch then turns off.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, falls through to the foreground path.
        if (intent != null && "com.action.serviceStop".equals(intent.getAction())) {
            stopSelf();
            EventBus.getDefault().post(new ServiceEvent());
            return START_NOT_STICKY;
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel must exist before startForeground can post to it on API 26 and above;
        // creating a channel whose id already exists is allowed.
        manager.createNotificationChannel(new NotificationChannel("service",
                getResources().getString(R.string.service_on), NotificationManager.IMPORTANCE_LOW));
        startForeground(2, new NotificationCompat.Builder(this, "service")
                .setSmallIcon(android.R.drawable.ic_menu_search)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.service_on))
                .build());
        // If the system kills the service, it is recreated and this method runs again with a null
        // intent, which restores the foreground notification.
        return START_STICKY;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
        this.clipboardManager = (ClipboardManager)this.getSystemService("clipboard");
        this.clipboardManager.addPrimaryClipChangedListener(clipListener);
        // The fetcher calls back with the parsed URLs, a message for the user, and a success flag.
        this.linkHandler = new DataFetcher(
                this.getApplicationContext(),
                new DataCallback() {
                     @Override
                     public final void onDataResult(ArrayList<String> urls, String message, boolean success) {
                  if (success) {
                     // A successful fetch with no URLs only informs the user and leaves the queue
                     // as it was.
                     if(urls.size()==0){
                        Toast.makeText(GetAppService.this,
                        GetAppService.this.getResources().getString(R.string.no_data_found),
                        Toast.LENGTH_SHORT).show();
                     }else {
                        //把下载路径添加到队列内
                        DownloadQueue.items.clear();
                        // The queue is filled before the intent is sent, so the download service
                        // finds these URLs once it handles the start action.
                        DownloadQueue.items.addAll(urls);
                        Intent intent = new Intent(getApplicationContext(), DownloadService.class);
                        intent.setAction("com.download.action.START");
                        GetAppService.this.startService(intent);
                     }
                  } else {
                     // On failure the fetcher's message is shown as it is.
                     Toast.makeText(GetAppService.this, message, Toast.LENGTH_SHORT).show();
                  }
                     }
                  }
         );
    }

    @Override
    public final void onDestroy() {
        this.stopSelf();
        this.stopForeground(false);
        // Removing the listener stops clipboard events from reaching a destroyed service and its
        // fetcher.
        this.clipboardManager.removePrimaryClipChangedListener(clipListener);
        super.onDestroy();
    }
}
