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

import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.m_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.fenroro.instancedownload.R;

import e.j_2;

import e2.g_2;

import java.util.UUID;

import m1.e_2;

import r5.ToastHelper;

import app.ui.listeners.ActionClickListener;

public class Information extends j_2 {

    /**
     * Passed as the mode code to ActionClickListener when the image is tapped.
     */
    public static final int defaultFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        ToastHelper toaster = new ToastHelper(this);
        MaterialToolbar toolbar = findViewById(R.id.toolbar_information);
        toolbar.setTitle(getResources().getString((R.string.guidance)));
        t(toolbar);
        r().m(true);
        r().n();

        MaterialTextView textViewTwo = findViewById(R.id.textView_two_information);
        MaterialTextView textViewThree = findViewById(R.id.textView_three_information);
        ImageView imageViewInformation = findViewById(R.id.imageView_information);

        // From Q onward a different pair of intro strings is shown. Older releases get the
        // original texts.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textViewTwo.setText(getResources().getString(R.string.intro_one_ten));
            textViewThree.setText(getResources().getString(R.string.intro_two_ten));

        } else {
            textViewTwo.setText(getResources().getString(R.string.intro_one));
            textViewThree.setText(getResources().getString(R.string.intro_two));
        }

        // Load the placeholder image with a signature built from the app version and the night mode
        m_2 requestManager = b_2.c(this).d(this);
        Integer placeholder = R.drawable.place_holder;
        l_2 drawableRequest = new l_2<>(requestManager.b, requestManager, Drawable.class, requestManager.f);
        l_2 placeholderRequest = drawableRequest.y(placeholder);
        Context context = drawableRequest.E;
        String packageName = context.getPackageName();
        // The version key is looked up by package name and only built on a miss, so later screens
        // reuse the first key stored.
        e_2 versionKey = (e_2) h2.b_2.a.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException ex) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), ex);
                packageInfo = null;
            }
            // If package info cannot be read, a random UUID stands in for the version code. That
            // key is then stored like any other.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            h2.d newKey = new h2.d(version);
            // putIfAbsent returns the key another caller stored first. That key wins and newKey is
            // dropped, so every caller ends up with one shared key per package.
            versionKey = (e_2) h2.b_2.a.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // Masking uiMode keeps only the night bits, so switching between day and night yields a
        // different signature.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        h2.a_2 signature = new h2.a_2(nightMode, versionKey);
        ((l_2) placeholderRequest.t((g_2) new g_2().n(signature)).i()).w(imageViewInformation);

        imageViewInformation.setOnClickListener(new ActionClickListener(this, toaster, defaultFlag));

    }


    @Override
    public boolean s() {
        onBackPressed();
        return true;
    }
}
