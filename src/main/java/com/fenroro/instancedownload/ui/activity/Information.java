/*
 * Shows guidance text and an image under a toolbar titled from the guidance string. The two text
 * views get one pair of strings on Android 10 (Q) and later and another pair below it, the image
 * is loaded through Glide, and tapping it hands the activity, a ToastHelper and flag 0 to an
 * ActionClickListener. Up navigation falls back to the back button.
 */
package com.fenroro.instancedownload.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.fenroro.instancedownload.R;

import androidx.appcompat.app.AppCompatActivity;


import java.util.UUID;


import app.util.ToastHelper;

import app.ui.listeners.ActionClickListener;

public class Information extends AppCompatActivity {

    /**
     * Passed as the flag argument to ActionClickListener; its meaning is decided inside that
     * listener.
     */
    public static final int defaultFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        // Created once per screen and shared only with the image click listener below.
        ToastHelper toaster = new ToastHelper(this);
        MaterialToolbar toolbar = findViewById(R.id.toolbar_information);
        toolbar.setTitle(getResources().getString((R.string.guidance)));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        MaterialTextView textViewTwo = findViewById(R.id.textView_two_information);
        MaterialTextView textViewThree = findViewById(R.id.textView_three_information);
        ImageView imageViewInformation = findViewById(R.id.imageView_information);

        // The check runs against the device's own API level, so one install shows either text
        // pair; for example Android 9 gets intro_one and intro_two.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textViewTwo.setText(getResources().getString(R.string.intro_one_ten));
            textViewThree.setText(getResources().getString(R.string.intro_two_ten));

        } else {
            textViewTwo.setText(getResources().getString(R.string.intro_one));
            textViewThree.setText(getResources().getString(R.string.intro_two));
        }

        // Load the placeholder image with a signature built from the app version and the night mode
        Glide.with(this).load(R.drawable.place_holder)
                .signature(AndroidResourceSignature.obtain(this)).into(imageViewInformation);

        // The click listener receives this activity, the toaster and defaultFlag; no other view on
        // this screen gets a listener.
        imageViewInformation.setOnClickListener(new ActionClickListener(this, toaster, defaultFlag));

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Treats the toolbar up arrow as a back press and reports the event as handled.
        onBackPressed();
        return true;
    }
}
