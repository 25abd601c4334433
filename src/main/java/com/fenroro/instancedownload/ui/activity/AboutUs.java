package com.fenroro.instancedownload.ui.activity;

import android.os.Bundle;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenroro.instancedownload.R;

import e.j_2;

/**
 * Every screen in this package extends j_2 and repeats the same toolbar setup.
 */
public class AboutUs extends j_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        MaterialToolbar toolbar = findViewById(R.id.toolbar_about_us);
        toolbar.setTitle(getResources().getString((R.string.about_us)));
        t(toolbar);
        r().m(true);
        r().n();
    }


    @Override
    public boolean s() {
        onBackPressed();
        return true;
    }
}
