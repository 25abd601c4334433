/*
 * Shows the privacy policy text from an asset file inside a WebView, wrapped in HTML that sets a
 * bundled font and a text color chosen by night mode. The toolbar up arrow acts as back.
 */
package com.fenroro.instancedownload.ui.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenroro.instancedownload.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

public class PrivacyPolicy extends AppCompatActivity {


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        SharedPreferences prefs = getSharedPreferences("Instagram", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        MaterialToolbar toolbar = findViewById(R.id.toolbar_privacy_policy);
        toolbar.setTitle(getResources().getString(R.string.privacy_policy));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        WebView webView = findViewById(R.id.webView_privacy_policy);
        String text;
        try {
            // The buffer is sized by available() for a single read; any IOException is rethrown as
            // a RuntimeException, ending onCreate.
            InputStream is = getAssets().open("privarcypolicy.txt");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // new String(buffer) decodes with the platform default charset, which is UTF-8 on
            // Android.
            text = new String(buffer);

        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }


        webView.setBackgroundColor(Color.TRANSPARENT);
        // Not focusable, so the page takes neither focus nor key input.
        webView.setFocusableInTouchMode(false);
        webView.setFocusable(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        // Night mode gives white text, day mode grey; the trailing semicolon in each value ends
        // the CSS color declaration inside body{}.
        String color = (this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? "#FFFFFF;" : "#8b8b8b;";
        // The asset text goes in as raw HTML, so any markup in it is rendered rather than escaped.
        String webData =
                "<html><head>"
                        + "<style type=\"text/css\">"
                        + "@font-face {"
                        + "font-family: MyFont;"
                        + "src: url(\"file:///android_asset/font/latoregular.ttf\")"
                        + "}"
                        + "body{"
                        + "font-family: MyFont;"
                        + "color: " + color
                        + "}"
                        + "</style>"
                        + "</head>"
                        + "<body>"
                        + text
                        + "</body></html>";
        // The HTML is passed as a string with no base URL; the font is found through its absolute
        // android_asset URL.
        webView.loadDataWithBaseURL(null, webData, "text/html", "utf-8", null);

    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
