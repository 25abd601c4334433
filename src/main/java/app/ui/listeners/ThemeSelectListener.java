/*
 * Turns the checked theme radio button into a theme name ("dark", "light" or "system") held in
 * Setting.selectedTheme; nothing is saved here, since ActionClickListener stores that value when
 * OK is pressed.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.fenroro.instancedownload.R;
import com.fenroro.instancedownload.ui.activity.Setting;

public final class ThemeSelectListener implements RadioGroup.OnCheckedChangeListener {

    public final Setting setting;

    public ThemeSelectListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup reports -1 when the group is cleared, and the lookup fails for ids that are
        // not in the group; in both cases selectedTheme is left as it was.
        if ((MaterialRadioButton) group.findViewById(checkedId) != null && checkedId > -1) {
            String theme;
            switch (checkedId) {
                case R.id.radioButton_dark_them:
                    theme = "dark";
                    break;
                case R.id.radioButton_light_them:
                    theme = "light";
                    break;
                case R.id.radioButton_system_them:
                    theme = "system";
                    break;
                // An id from the group that matches none of the three buttons returns without
                // changing selectedTheme.
                default:
                    return;
            }
            setting.selectedTheme = theme;
        }
    }
}
