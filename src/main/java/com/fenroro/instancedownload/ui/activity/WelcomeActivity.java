/*
 * First-run onboarding: a two-page ViewPager of welcome slides with skip and next buttons. A
 * stored "IsFirstTimeLaunch" flag, read through the ToastHelper's preferences, sends returning
 * users straight to SplashScreen. completeOnboarding clears that flag, starts SplashScreen and
 * closes the task's activities.
 */
package com.fenroro.instancedownload.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;
import com.fenroro.instancedownload.R;

import androidx.appcompat.app.AppCompatActivity;

import actions.ActionClickListener;
import app.ui.common.DialogDismissListener;

import adapters.WelcomeSlide;

import app.util.ToastHelper;

public class WelcomeActivity extends AppCompatActivity{

    public static final int defaultValue = 0;
    public ViewPager viewPager;
    public MaterialTextView skipText;
    public MaterialTextView nextText;
    public ToastHelper prefsHelper;
    /**
     * Slide order for the adapter; the page listener treats the last index of this array as the
     * final slide.
     */
    public int[] slideLayouts = new int[] {R.layout.welcome_slide_one, R.layout.welcome_slide_two};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefsHelper =new ToastHelper(this);

        // The flag defaults to true, so a missing key counts as a first launch. finish() does not
        // end onCreate, so the setup below still runs on this instance before it closes.
        if (!prefsHelper.preferences.getBoolean("IsFirstTimeLaunch",true)) {
            startActivity(new Intent(WelcomeActivity.this, SplashScreen.class));
            finish();
        }

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );

        Window window = prefsHelper.activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);

        setContentView(R.layout.activity_welcome);

        // views
        viewPager = findViewById(R.id.viewPager_welcome);
        skipText = findViewById(R.id.textView_skip_welcome);
        nextText = findViewById(R.id.textView_next_welcome);


        WelcomeSlide myViewPagerAdapter = new WelcomeSlide(this, slideLayouts);
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Skip uses ActionClickListener with 1, and next uses DialogDismissListener with 5; each
        // is given this activity.
        skipText.setOnClickListener(new ActionClickListener(1, this));
        nextText.setOnClickListener(new DialogDismissListener(5, this));

    }

    public final void completeOnboarding(){
        // commit writes synchronously, so the flag is stored before SplashScreen starts.
        // finishAffinity then finishes this activity and those below it in the task that share its
        // affinity.
        prefsHelper.editor.putBoolean("IsFirstTimeLaunch", false);
        prefsHelper.editor.commit();
        startActivity(new Intent(WelcomeActivity.this, SplashScreen.class));
        finishAffinity();
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // With two layouts the last index is 1. On page 1, next shows the "start" string and
            // skip is hidden; on page 0, next shows "next" and skip is visible.
            if (position == slideLayouts.length - 1) {
                nextText.setText(getString(R.string.start));
                skipText.setVisibility(View.GONE);
            } else {
                nextText.setText(getString(R.string.next));
                skipText.setVisibility(View.VISIBLE);
            }
        }
    };
}
