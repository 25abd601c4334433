/*
 * Launch screen that applies the saved theme choice and shows an edge-to-edge splash layout with a
 * transparent status bar for one second. It then opens MainActivity and closes itself, unless it
 * was destroyed in the meantime.
 */
package com.fenroro.instancedownload.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenroro.instancedownload.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class SplashScreen extends AppCompatActivity {

    /**
     * A boxed Boolean that starts at false; onDestroy sets it and the delayed runnable reads it.
     */
    public Boolean destroyed = false;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the "them" key from the app's preferences file in private mode (0), falling back
        // to "system" when the key is absent.
        SharedPreferences pref = getSharedPreferences("Instagram", 0);
        SharedPreferences.Editor editor = pref.edit();
        String th = pref.getString("them", "system");

        // The stored "them" value picks the setDefaultNightMode call. An unrecognised value leaves
        // it uncalled. This happens before setContentView.
        switch (th) {
            case "light" : AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case "dark" : AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case  "system" : AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }

        setContentView(R.layout.activity_splash_screen);

        // These layout flags let content draw under the status bar, and the window then paints the
        // bar transparent over it.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(flags);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);


        // Splash for 1 sec
        new Handler().postDelayed((Runnable) () -> {
            Intent intent = new Intent(getBaseContext(), MainActivity.class);

            // If the activity was destroyed during the 1000 ms wait, MainActivity is not started and
            // the flag is reset. finish() runs either way.
            if(!destroyed){
                startActivity(intent);
            }else {
                destroyed = false;
            }

            finish();
        }, 1000);

    }

    @Override
    public final void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
