/*
 * Robolectric tests of the settings screen and the info screens it opens: theme choice, cache size
 * and clearing, the delete switch, and the rows that start other activities or links. Preferences
 * are read and written through TestSupport.prefs, so a value committed before open is what the new
 * Setting reads in onCreate. The helpers open, next and themeDialog build a fresh screen, read the
 * class of the activity it started, and tap the theme row to get the dialog it shows.
 */
package com.fenroro.instancedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenroro.instancedownload.ui.activity.AboutUs;
import com.fenroro.instancedownload.ui.activity.Information;
import com.fenroro.instancedownload.ui.activity.PrivacyPolicy;
import com.fenroro.instancedownload.ui.activity.Setting;
import com.fenroro.instancedownload.ui.activity.SplashScreen;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private static Setting open() {
        return Robolectric.buildActivity(Setting.class).setup().get();
    }

    /**
     * Expects that an activity was started; if none was, getNextStartedActivity returns null and
     * the call fails with a NullPointerException.
     */
    private static String next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The theme row shows the dialog, and ShadowDialog hands back the most recently shown one.
     */
    private static Dialog themeDialog(Setting setting) {
        setting.findViewById(R.id.con_them_setting).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void themeDialogPreselectsTheStoredTheme() {
        // The three arrays line up by index: a stored value, the radio button that must be
        // checked, and the label the row shows.
        String[] stored = {"system", "light", "dark"};
        int[] buttons = {R.id.radioButton_system_them, R.id.radioButton_light_them, R.id.radioButton_dark_them};
        String[] labels = {"System default", "Light", "Dark"};
        for (int i = 0; i < stored.length; i++) {
            // commit writes synchronously, so the Setting opened on the next line already reads
            // the new value.
            TestSupport.prefs().edit().putString("them", stored[i]).commit();
            Setting setting = open();
            assertEquals(labels[i], ((TextView) setting.findViewById(R.id.textView_themName_setting)).getText().toString());
            RadioGroup group = themeDialog(setting).findViewById(R.id.radioGroup_them);
            assertEquals(buttons[i], group.getCheckedRadioButtonId());
        }
    }

    @Test
    public void choosingAThemeStoresItAndRestartsAtSplash() {
        Setting setting = open();
        Dialog dialog = themeDialog(setting);
        dialog.findViewById(R.id.radioButton_dark_them).performClick();
        // Choosing a button alone changes nothing until OK stores the value and restarts the app
        // at SplashScreen.
        dialog.findViewById(R.id.textView_ok_them).performClick();
        assertEquals("dark", TestSupport.prefs().getString("them", null));
        assertEquals(SplashScreen.class.getName(), next(setting));
        assertTrue(setting.isFinishing());

        // A new screen is opened because the first one is finishing after the restart.
        Dialog other = themeDialog(open());
        other.findViewById(R.id.textView_cancel_them).performClick();
        assertFalse(other.isShowing());
    }

    @Test
    public void cacheSizeShowsAndClearEmptiesIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3,670,016 bytes is 3.5 × 1,048,576, which the screen must show as "Cache: 3.5 MB".
            out.write(new byte[3_670_016]);
        }
        Setting setting = open();
        assertEquals("Cache: 3.5 MB", setting.cashText.getText().toString());
        // Clearing removes the file and must refresh the label to 0 MB without reopening the
        // screen.
        setting.findViewById(R.id.imageView_clear_setting).performClick();
        assertFalse(cached.exists());
        assertEquals("Cache: 0 MB", setting.cashText.getText().toString());
    }

    @Test
    public void deleteSwitchIsStoredAndShownAgain() {
        SwitchMaterial toggle = open().findViewById(R.id.switch_delete_setting);
        // No value is stored yet, so the switch starts checked; the default is on.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // The default passed here is true, so false can only come from the click storing false.
        assertFalse(TestSupport.prefs().getBoolean("isDelete", true));
        // A second instance reads the stored false, which shows the value is saved and not just
        // held by the first screen.
        assertFalse(((SwitchMaterial) open().findViewById(R.id.switch_delete_setting)).isChecked());
    }

    @Test
    public void rowsOpenTheInfoScreensAndLinks() {
        Setting setting = open();
        setting.findViewById(R.id.con_aboutUs_setting).performClick();
        assertEquals(AboutUs.class.getName(), next(setting));
        setting.findViewById(R.id.con_guidance_setting).performClick();
        assertEquals(Information.class.getName(), next(setting));
        setting.findViewById(R.id.con_privacy_policy_setting).performClick();
        assertEquals(PrivacyPolicy.class.getName(), next(setting));

        setting.findViewById(R.id.con_shareApp_setting).performClick();
        // Share starts a chooser, and the send intent sits in the chooser's EXTRA_INTENT.
        Intent send = shadowOf(setting).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.fenroro.instancedownload"));

        setting.findViewById(R.id.con_moreApp_setting).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps"), shadowOf(setting).getNextStartedActivity().getData());
    }

    @Test
    public void rateAppFallsBackToTheWebPageWithoutAMarketApp() {
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.fenroro.instancedownload");
        // Only the web page URI is given a resolving activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), ShadowResolveInfo.newResolveInfo("web", "browser"));
        // With activity checking on, starting an intent that nothing resolves throws, so the rate
        // row has to fall back to the web URI that does resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Setting setting = open();
        setting.findViewById(R.id.con_rateApp_setting).performClick();
        assertEquals(web, shadowOf(setting).getNextStartedActivity().getData());
    }

    @Test
    public void infoScreensShowTheirContentAndGoBack() throws Exception {
        Information information = Robolectric.buildActivity(Information.class).setup().get();
        // The second text view has to show the intro string resource unchanged.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.intro_one_ten),
                ((TextView) information.findViewById(R.id.textView_two_information)).getText().toString());
        information.findViewById(R.id.imageView_information).performClick();
        assertEquals(information.getString(R.string.video_message), ShadowToast.getTextOfLatestToast());
        TestSupport.clickUp(information.findViewById(R.id.toolbar_information));
        assertTrue(information.isFinishing());

        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        // The WebView shadow keeps the last loadDataWithBaseURL call, so the HTML the policy
        // screen built can be inspected.
        String page = shadowOf((android.webkit.WebView) policy.findViewById(R.id.webView_privacy_policy))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("The app collects no personal data"));
        assertTrue(page.contains("file:///android_asset/font/latoregular.ttf"));
        // open throws if the asset is absent, which confirms that the font URL in the page points
        // to a real asset.
        policy.getAssets().open("font/latoregular.ttf").close();
        // clickUp taps the toolbar's up arrow, and each info screen must finish in response.
        TestSupport.clickUp(policy.findViewById(R.id.toolbar_privacy_policy));
        assertTrue(policy.isFinishing());

        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        TestSupport.clickUp(about.findViewById(R.id.toolbar_about_us));
        assertTrue(about.isFinishing());
    }
}
