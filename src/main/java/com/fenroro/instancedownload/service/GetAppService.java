package com.fenroro.instancedownload.service;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipData.Item;
import android.content.ClipboardManager;
import android.content.ClipboardManager.OnPrimaryClipChangedListener;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.fenroro.instancedownload.R;

import java.util.ArrayList;

import callback.DataCallback;
import data.DataFetcher;
import data.DownloadQueue;

/**
 * Started-only service that watches the clipboard, passes each new text to the fetcher, and hands
 * the fetched links to DownloadService.
 */
public class GetAppService extends Service {
    public ClipboardManager clipboardManager;
    public DataFetcher linkHandler;

    public OnPrimaryClipChangedListener clipListener =
            new OnPrimaryClipChangedListener() {
                @Override
                public final void onPrimaryClipChanged() {
                    // An empty clipboard, a clip without text or a fetch error all land in the
                    // catch and show a toast instead of stopping the service.
                    try {
                        ClipData clip = clipboardManager.getPrimaryClip();
                        // Only the first item of a clip is used.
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
        // Returning null means clients cannot bind, so this service is only started.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.clipboardManager = (ClipboardManager)this.getSystemService("clipboard");
        this.clipboardManager.addPrimaryClipChangedListener(clipListener);
        this.linkHandler = new DataFetcher(
                this.getApplicationContext(),
                new DataCallback() {
                     @Override
                     public final void onResult(ArrayList<String> urls, String message, boolean success) {
                  if (success) {
                     // A successful but empty result shows a toast and starts no download.
                     if(urls.size()==0){
                        Toast.makeText(GetAppService.this,
                        GetAppService.this.getResources().getString(R.string.no_data_found),
                        Toast.LENGTH_SHORT).show();
                     }else {
                        //把下载路径添加到队列内
                        DownloadQueue.pendingUrls.clear();
                        // Earlier pending links were cleared above, so only this result's links
                        // are queued.
                        DownloadQueue.pendingUrls.addAll(urls);
                        Intent intent = new Intent(getApplicationContext(), DownloadService.class);
                        // The queue is filled before this start request is sent.
                        intent.setAction("com.download.action.START");
                        GetAppService.this.startService(intent);
                     }
                  } else {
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
        // Unregistering stops clipboard events from reaching a destroyed service.
        this.clipboardManager.removePrimaryClipChangedListener(clipListener);
        super.onDestroy();
    }
}
