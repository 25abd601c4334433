/*
 * Shows the about-us layout under a toolbar titled from a string resource, with an up arrow that
 * behaves like the back button.
 */
package com.fenroro.instancedownload.ui.activity;

import android.os.Bundle;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenroro.instancedownload.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Every screen in this package extends AppCompatActivity and repeats the same toolbar setup.
 */
public class AboutUs extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        MaterialToolbar toolbar = findViewById(R.id.toolbar_about_us);
        toolbar.setTitle(getResources().getString((R.string.about_us)));
        setSupportActionBar(toolbar);
        // Relies on the toolbar installed just above as the support action bar; called before
        // setSupportActionBar it could return null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses back handling, then returns true to mark the event handled.
        onBackPressed();
        return true;
    }
}
