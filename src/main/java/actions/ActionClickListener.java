package actions;

import android.view.View;

import com.fenroro.instancedownload.ui.activity.WelcomeActivity;

/**
 * Mode 1 is the welcome screen's skip: it completes onboarding at once.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public ActionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 1) {
            ((WelcomeActivity) target).completeOnboarding();
        }
    }
}
