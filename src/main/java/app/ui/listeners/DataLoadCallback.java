/*
 * Receives the result of a data fetch started by ItemActionListener. On success with items, it
 * replaces the contents of the shared static DownloadQueue.items list and starts DownloadService
 * with the START action. An empty result shows the no_data_found message, and a failure shows the
 * message passed in. On every path it then clears the activity's input field and dismisses the
 * progress dialog it was given.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.content.Intent;

import com.fenroro.instancedownload.R;
import com.fenroro.instancedownload.service.DownloadService;
import com.fenroro.instancedownload.ui.activity.MainActivity;

import app.callback.DataCallback;
import app.util.DownloadQueue;

import java.io.Serializable;
import java.util.ArrayList;

public final class DataLoadCallback implements DataCallback, Serializable {

    public final MainActivity activity;
    public final ProgressDialog progressDialog;

    public DataLoadCallback(MainActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.progressDialog = dialog;
    }

    @Override
    public final void onDataResult(ArrayList resultItems, String message, boolean success) {
        if (success) {
            // resultItems must be non-null whenever success is true, because size() is called on
            // it here.
            if (resultItems.size() != 0) {
                // Queue the results and let the download service pick them up
                DownloadQueue.items.clear();
                DownloadQueue.items.addAll(resultItems);
                Intent intent = new Intent(activity, DownloadService.class);
                intent.setAction("com.download.action.START");
                activity.startService(intent);
            } else {
                activity.toaster.showToast(activity.getResources().getString(R.string.no_data_found));
            }
        } else {
            activity.toaster.showToast(message);
        }
        // This runs after all three branches, so the input is reset and the non-cancelable dialog
        // is closed even when the fetch failed.
        activity.editText.setText("");
        progressDialog.dismiss();
    }
}
