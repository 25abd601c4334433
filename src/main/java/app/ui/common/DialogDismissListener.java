/*
 * Dispatches a click by an int mode on one untyped target. Mode 2 trims the home screen's link and
 * hands it on through the ToastHelper's item listener as a "getData" event. Mode 4 opens a yes/no
 * AlertDialog whose yes goes to ShowDialogListener and whose no does nothing. Any mode other than
 * 2, 3 and 4 falls to the default branch and is treated as the welcome-screen advance.
 */
package app.ui.common;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenroro.instancedownload.R;
import com.fenroro.instancedownload.ui.activity.MainActivity;
import com.fenroro.instancedownload.ui.activity.Show;
import com.fenroro.instancedownload.ui.activity.WelcomeActivity;

import app.ui.listeners.NoOpDialogListener;
import app.ui.listeners.ShowDialogListener;

/**
 * Mode 2 submits the home screen's link, mode 3 dismisses a dialog, mode 4 asks Show to confirm a
 * delete and mode 5 moves the welcome slides on. The target must match its mode or the cast fails.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public DialogDismissListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 2: {
                MainActivity activity = (MainActivity) target;
                // Trimming means a link of only spaces counts as empty and gets the enter_link
                // toast instead of a fetch.
                String link = String.valueOf(activity.editText.getText()).trim();
                if (link.isEmpty()) {
                    activity.toaster.showToast(activity.getResources().getString(R.string.enter_link));
                    return;
                }
                // The keyboard is hidden only for a non-empty link, since the empty case has
                // already returned.
                activity.inputMethodManager.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
                activity.toaster.itemListener.onItemEvent(0, "getData", link);
                break;
            }
            case 3:
                ((Dialog) target).dismiss();
                break;
            case 4: {
                Show show = (Show) target;
                new AlertDialog.Builder(show)
                        .setMessage(R.string.delete_confirm)
                        .setPositiveButton(R.string.yes, new ShowDialogListener(show))
                        .setNegativeButton(R.string.no, new NoOpDialogListener())
                        .show();
                break;
            }
            default: {
                WelcomeActivity activity = (WelcomeActivity) target;
                // Example: with three slide layouts, clicks on items 0 and 1 move to 1 and 2; on
                // item 2, next is 3, which is not below 3, so onboarding completes.
                int next = activity.viewPager.getCurrentItem() + 1;
                if (next < activity.slideLayouts.length) {
                    activity.viewPager.setCurrentItem(next);
                } else {
                    activity.completeOnboarding();
                }
                break;
            }
        }
    }
}
