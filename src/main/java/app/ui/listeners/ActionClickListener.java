/*
 * Click handler shared by the Information and Setting screens, where the mode picks the action and
 * the type that both activity and extra are cast to. Mode 0 shows the video message through the
 * ToastHelper passed as extra. Mode 1 bounces the ImageView extra, deletes the internal and
 * external cache directories and refreshes the cache label. Any other mode saves the chosen theme
 * under "them", closes the Dialog extra and restarts the app at SplashScreen.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenroro.instancedownload.R;
import com.fenroro.instancedownload.ui.activity.Information;
import com.fenroro.instancedownload.ui.activity.Setting;
import com.fenroro.instancedownload.ui.activity.SplashScreen;

import app.util.ToastHelper;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    public final AppCompatActivity activity;
    public final Object extra;

    public ActionClickListener(AppCompatActivity activity, Object extra, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Information idx = (Information) activity;
                ToastHelper toaster = (ToastHelper) extra;
                toaster.showToast(idx.getResources().getString(R.string.video_message));
                break;
            case 1:
                Setting idxr = (Setting) activity;
                ImageView imageView = (ImageView) extra;
                imageView.startAnimation(idxr.bounceAnimation);
                // Remove the internal cache quietly, then the external cache
                File cacheDir = idxr.getCacheDir();
                if (cacheDir != null) {
                    try {
                        // cleanDirectory empties the directory first, so the following delete only
                        // has an empty directory to remove; each step swallows its own errors, so
                        // the external cache is still handled.
                        if (cacheDir.isDirectory()) {
                            FileUtils.cleanDirectory(cacheDir);
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        cacheDir.delete();
                    } catch (Exception ignored) {
                    }
                }
                File externalCacheDir = idxr.getExternalCacheDir();
                try {
                    // deleteDirectory removes the directory and everything in it; a failure is
                    // only printed, and the label below is still updated.
                    if (externalCacheDir != null) FileUtils.deleteDirectory(externalCacheDir);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // The size is measured again after the deletions, so the label shows what is left
                // in the internal cache, as the byte count from FileUtils.sizeOf placed between
                // the two strings.
                idxr.cashText.setText(idxr.getResources().getString(R.string.cash_file) + " "
                        + FileUtils.sizeOf(idxr.getCacheDir()) + " " + idxr.getResources().getString(R.string.mb));
                break;
            default:
                Setting idx1 = (Setting) activity;
                Dialog dialog1 = (Dialog) extra;
                // selectedTheme is the value ThemeSelectListener recorded while the dialog was
                // open.
                idx1.settingsStore.editor.putString("them", idx1.selectedTheme);
                idx1.settingsStore.editor.commit();
                dialog1.dismiss();
                // Starting SplashScreen and then calling finishAffinity closes the current
                // screens, so the app comes back up from its start with the saved theme.
                idx1.startActivity(new Intent(idx1, SplashScreen.class));
                idx1.finishAffinity();
                break;
        }
    }
}
