/*
 * Builds the settings screen: reads the saved delete flag and theme from the preferences held by a
 * ToastHelper, shows the combined cache size in megabytes, and wires each row to a listener picked
 * by class and flag number. SettingsClickListener takes flags 0 to 3, SettingsActionListener 0 to
 * 2, and the clear icon and delete switch take flag 1 on their own listener classes. Up navigation
 * acts as back.
 */
package com.fenroro.instancedownload.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.fenroro.instancedownload.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.DecimalFormat;

import app.ui.listeners.SettingsClickListener;

import app.ui.listeners.SettingsActionListener;

import app.ui.listeners.ActionClickListener;

import app.norrino.CompoundCheckListener;

import org.apache.commons.io.FileUtils;

import app.util.ToastHelper;

public class Setting extends AppCompatActivity {
    public MaterialTextView cashText;
    /**
     * Its preferences field supplies the isDelete and them values read below.
     */
    public ToastHelper settingsStore;
    public String selectedTheme;
    public static final int placeholderFlag = 0;
    public Animation bounceAnimation;

    @Override
    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        settingsStore = new ToastHelper(this);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MaterialToolbar toolbar = findViewById(R.id.toolbar_setting);
        toolbar.setTitle(getResources().getString(R.string.setting));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ConstraintLayout conTheme = findViewById(R.id.con_them_setting);
        ConstraintLayout conAboutUs = findViewById(R.id.con_aboutUs_setting);
        ConstraintLayout conGuidance = findViewById(R.id.con_guidance_setting);
        ConstraintLayout conPrivacyPolicy = findViewById(R.id.con_privacy_policy_setting);
        ConstraintLayout conShareApp = findViewById(R.id.con_shareApp_setting);
        ConstraintLayout conRateApp = findViewById(R.id.con_rateApp_setting);
        ConstraintLayout conMoreApp = findViewById(R.id.con_moreApp_setting);
        ImageView imClear = findViewById(R.id.imageView_clear_setting);
        SwitchMaterial switchDelete = findViewById(R.id.switch_delete_setting);
        MaterialTextView theme = findViewById(R.id.textView_themName_setting);
        cashText = findViewById(R.id.textView_cash_setting);

        // With nothing saved the switch starts on, since the default is true.
        switchDelete.setChecked(settingsStore.preferences.getBoolean("isDelete", true));
        // The key is spelled them; a stored value other than the three cases matches nothing and
        // leaves the label with its layout text.
        String themeValue = settingsStore.preferences.getString("them", "system");
        switch (themeValue) {
            case "system" -> theme.setText(getResources().getString(R.string.system_default));
            case "dark" -> theme.setText(getResources().getString(R.string.dark));
            case "light" -> theme.setText(getResources().getString(R.string.light));
        }

        // getExternalCacheDir returns null when external storage is unavailable, so that side then
        // counts as 0 bytes.
        File externalCacheDir = getExternalCacheDir();
        // Adds both cache trees in bytes, divides by 1024*1024, and formats with up to two
        // decimals and no trailing zeros: 3,670,016 bytes shows 3.5, 1,048,576 shows 1, and
        // 524,288 shows .5 because the pattern forces no integer digit.
        cashText.setText(getResources().getString(R.string.cash_file)
                + " " + new DecimalFormat("##.##").format((FileUtils.sizeOf(getCacheDir()) +
                (externalCacheDir == null ? 0 : FileUtils.sizeOf(externalCacheDir))) / (1024.0 * 1024))
                + " " + getResources().getString(R.string.mb));

        // The clear icon passes itself as the view argument instead of a toaster, with flag 1.
        imClear.setOnClickListener(new ActionClickListener(this, imClear, 1));
        // Rows differ only by class and flag: theme 0, about 1, guidance 2 and rate 3 on
        // SettingsClickListener; privacy 0, share 1 and more apps 2 on SettingsActionListener.
        conTheme.setOnClickListener(new SettingsClickListener(this, placeholderFlag));
        switchDelete.setOnCheckedChangeListener(new CompoundCheckListener(this, 1));
        conAboutUs.setOnClickListener(new SettingsClickListener(this, 1));
        conPrivacyPolicy.setOnClickListener(new SettingsActionListener(this, placeholderFlag));
        conGuidance.setOnClickListener(new SettingsClickListener(this, 2));
        conShareApp.setOnClickListener(new SettingsActionListener(this, 1));
        conRateApp.setOnClickListener(new SettingsClickListener(this, 3));
        conMoreApp.setOnClickListener(new SettingsActionListener(this, 2));

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up arrow reuses back handling and reports the event as handled.
        onBackPressed();
        return true;
    }
}
