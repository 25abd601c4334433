/*
 * Keeps a menu item's title in step with a switch and sends GetAppService a start or stop request
 * to match. Both directions go through startService, with only the intent action differing, so the
 * service reads the request from the action it receives.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.res.Resources;
import android.view.MenuItem;
import android.widget.CompoundButton;

import com.fenroro.instancedownload.R;
import com.fenroro.instancedownload.service.GetAppService;
import com.fenroro.instancedownload.ui.activity.MainActivity;

public final class ServiceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public final MenuItem menuItem;

    public ServiceToggleListener(MainActivity activity, MenuItem item) {
        this.activity = activity;
        this.menuItem = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Resources resources = activity.getResources();
        if (isChecked) {
            menuItem.setTitle(resources.getString(R.string.service_on));
            // Both intents use the application context, so the component names the same
            // GetAppService either way.
            Intent intent = new Intent(activity.getApplicationContext(), GetAppService.class);
            intent.setAction("com.action.serviceStart");
            activity.startService(intent);
        } else {
            menuItem.setTitle(resources.getString(R.string.service_off));
            Intent intent = new Intent(activity.getApplicationContext(), GetAppService.class);
            intent.setAction("com.action.serviceStop");
            // The stop request is also sent with startService, so it reaches the service as a
            // start command carrying the stop action rather than through stopService.
            activity.startService(intent);
        }
    }
}
