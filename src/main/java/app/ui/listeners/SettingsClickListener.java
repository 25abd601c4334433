/*
 * Handles the Setting screen's clicks, chosen by mode. Mode 0 builds the theme dialog: it checks
 * the radio button for the stored "them" value (default "system"), lets ThemeSelectListener record
 * changes, saves and restarts through ActionClickListener on OK, and closes through
 * DialogDismissListener on cancel. Modes 1 and 2 open AboutUs and Information. Any other mode
 * opens the app's store page with a market URI and falls back to the web page when nothing handles
 * that scheme.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.textview.MaterialTextView;
import com.fenroro.instancedownload.R;
import com.fenroro.instancedownload.ui.activity.AboutUs;
import com.fenroro.instancedownload.ui.activity.Information;
import com.fenroro.instancedownload.ui.activity.Setting;

import app.ui.common.DialogDismissListener;

public final class SettingsClickListener implements View.OnClickListener {

    public final int mode;
    public final Setting setting;

    public SettingsClickListener(Setting setting, int mode) {
        this.mode = mode;
        this.setting = setting;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Dialog dialog = new Dialog(setting);
                // requestWindowFeature has to come before setContentView, since window features
                // cannot be requested after content is added.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_them);
                dialog.getWindow().setLayout(-1, -2);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                RadioGroup group = (RadioGroup) dialog.findViewById(R.id.radioGroup_them);
                MaterialTextView okView = (MaterialTextView) dialog.findViewById(R.id.textView_ok_them);
                MaterialTextView cancelView = (MaterialTextView) dialog.findViewById(R.id.textView_cancel_them);
                // Child order in the group: system, light, dark
                String theme = setting.settingsStore.preferences.getString("them", "system");
                // A stored value other than the three names leaves no button checked.
                switch (theme) {
                    case "system":
                        group.check(group.getChildAt(0).getId());
                        break;
                    case "dark":
                        group.check(group.getChildAt(2).getId());
                        break;
                    case "light":
                        group.check(group.getChildAt(1).getId());
                        break;
                    default:
                        break;
                }
                // The listener is attached after the preselection, so the check() calls above do
                // not trigger it; selectedTheme changes only when the user picks a button.
                group.setOnCheckedChangeListener(new ThemeSelectListener(setting));
                // Mode 2 takes ActionClickListener's default branch, which saves selectedTheme
                // under "them" and restarts the app.
                okView.setOnClickListener(new ActionClickListener(setting, dialog, 2));
                cancelView.setOnClickListener(new DialogDismissListener(3, dialog));
                dialog.show();
                break;
            case 1:
                setting.startActivity(new Intent(setting, AboutUs.class));
                break;
            case 2:
                setting.startActivity(new Intent(setting, Information.class));
                break;
            default:
                Uri uri = Uri.parse("market://details?id=" + setting.getApplication().getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(1208483840);
                try {
                    // If no installed app handles the market scheme, startActivity throws
                    // ActivityNotFoundException, and the same page is opened as an http address
                    // instead.
                    setting.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    setting.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=")
                                    .append(setting.getApplication().getPackageName()).toString())));
                }
                break;
        }
    }
}
