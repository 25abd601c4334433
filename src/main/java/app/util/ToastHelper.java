package app.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.callback.ItemListener;

/**
 * Shows toasts for its activity and holds the app's "Instagram" preferences. The home screen also
 * hands it the listener that takes a submitted link.
 */
public final class ToastHelper {

    public final Activity activity;
    public final ItemListener itemListener;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public ToastHelper(Activity activity) {
        this(activity, null);
    }

    public ToastHelper(Activity activity, ItemListener itemListener) {
        this.activity = activity;
        this.itemListener = itemListener;
        this.preferences = activity.getSharedPreferences("Instagram", Activity.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public final void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
