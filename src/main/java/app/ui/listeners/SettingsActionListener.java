/*
 * Handles the Setting screen's links, chosen by mode. Mode 0 opens PrivacyPolicy. Mode 1 shares a
 * plain-text recommendation, which includes a Play Store link built from the app's package name,
 * through a chooser. Any other mode opens the URI held in the play_more_app string resource with a
 * VIEW intent.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenroro.instancedownload.R;
import com.fenroro.instancedownload.ui.activity.PrivacyPolicy;
import com.fenroro.instancedownload.ui.activity.Setting;

public final class SettingsActionListener implements View.OnClickListener {

    public final int mode;
    public final Setting setting;

    public SettingsActionListener(Setting setting, int mode) {
        this.mode = mode;
        this.setting = setting;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                setting.startActivity(new Intent(setting, PrivacyPolicy.class));
                break;
            case 1:
                // Any exception while building or launching the share intent is swallowed, so the
                // tap does nothing instead of crashing.
                try {
                    String text = "\n" + setting.getResources().getString(R.string.Let_me_recommend_you_this_application)
                            + "\n\nhttps://play.google.com/store/apps/details?id="
                            + setting.getApplication().getPackageName();
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", text);
                    intent.putExtra("android.intent.extra.SUBJECT", setting.getResources().getString(R.string.app_name));
                    setting.startActivity(Intent.createChooser(intent,
                            setting.getResources().getString(R.string.choose_one)));
                } catch (Exception ignored) {
                }
                break;
            default:
                // The URI is the play_more_app string parsed as is.
                setting.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(setting.getResources().getString(R.string.play_more_app))));
                break;
        }
    }

}
