/*
 * Forwards download progress from a task's callback to the owning service's handler as messages.
 * During the transfer it sends what 1 with a whole percentage as text, and on completion it sends
 * what 2. On finish it also puts the saved file at the front of a shared list and asks the media
 * scanner to index it.
 */
package com.fenroro.instancedownload.service;

import android.media.MediaScannerConnection;
import android.os.Message;
import android.util.Log;

import progress.ProgressCallback;
import scan.ScanCompletedListener;
import app.util.DownloadQueue;

import java.io.File;

public final class DownloadProgressReporter extends ProgressCallback {
   /**
    * Every callback reaches the service, save directory and file name through owner, so this task
    * must not be null.
    */
   public final DownloadService.DownloadTask.TaskCallback task;

   @Override
   public final void onProgress(long numBytes, long totalBytes, float progress, float speed) {
	  Log.e("TAG", "=============start===============");
      Log.e("TAG", "numBytes:"+numBytes);
      Log.e("TAG", "totalBytes:"+totalBytes);
      Log.e("TAG", "percent:"+progress);
      Log.e("TAG", "speed:"+speed);
      Log.e("TAG", "============= end ===============");

      Message msg = this.task.owner.service.handler.obtainMessage();
      msg.what = 1;
      // Scales progress by 100 and truncates it, so 0.456 becomes 45.6, then 45, and is sent as
      // "45".
      msg.obj = (int)(progress*100)+"";
      this.task.owner.service.handler.sendMessage(msg);
   }

   @Override
   public final void onStart(long totalBytes) {
      Log.e("TAG", "onUIProgressStart:" + totalBytes);
   }

   @Override
   public final void onFinish() {
      Log.e("TAG","onUIProgressFinish:");
      Message msg = this.task.owner.service.handler.obtainMessage();
      // What 2 tells the handler the download ended, with "0" as its text.
      msg.what = 2;
      msg.obj = "0";
      this.task.owner.service.handler.sendMessage(msg);

      // .jpg files go to the image list, everything else to the other list
      if (this.task.owner.fileName.contains(".jpg") && DownloadQueue.imageFiles!=null) {

            // The path is built as saveDir, a slash, then fileName, and is inserted at index 0 so
            // the newest download comes first; a null list is skipped.
            File f = new File(this.task.owner.saveDir + "/" + this.task.owner.fileName);
            DownloadQueue.imageFiles.add(0, f);
      }
      else{
	      if (!this.task.owner.fileName.contains(".jpg") && DownloadQueue.otherFiles!=null) {

	            File f = new File(this.task.owner.saveDir + "/" + this.task.owner.fileName);
	           DownloadQueue.otherFiles.add(0, f);
	      }
      }

      try {
         // Indexing the file lets other apps on the device find it; any exception is only printed
         // and does not undo the list insert above.
         MediaScannerConnection.scanFile(
        		 this.task.owner.service.getApplicationContext(),
                 new String[]{this.task.owner.saveDir + "/" + this.task.owner.fileName},
           null, new ScanCompletedListener());
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   public DownloadProgressReporter(DownloadService.DownloadTask.TaskCallback task) {
      this.task = task;
   }
}
