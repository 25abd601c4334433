/*
 * Sets each tab's text from MainActivity.mediaTypes at the tab's position, and only when mode is
 * 10; any other mode leaves the tabs as they are.
 */
package k2;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenroro.instancedownload.ui.activity.MainActivity;

/**
 * Mode 10 names tab i after the home screen's mediaTypes[i].
 */
public final class TabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {

    public final int mode;
    public final MainActivity activity;

    public TabTitleBinder(int mode, MainActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (mode == 10) {
            // mediaTypes needs at least as many entries as there are tabs.
            tab.setText(activity.mediaTypes[position]);
        }
    }
}
