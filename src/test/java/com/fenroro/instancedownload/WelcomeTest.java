/*
 * Robolectric tests of first launch: the two-slide WelcomeActivity, which stores that onboarding
 * is done, and SplashScreen, which applies the stored theme and opens MainActivity after a delay.
 * Onboarding state and theme go through TestSupport.prefs, so tests commit values before building
 * a screen. started returns the class name of the next started activity, or null when nothing was
 * started.
 */
package com.fenroro.instancedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.fenroro.instancedownload.ui.activity.MainActivity;
import com.fenroro.instancedownload.ui.activity.SplashScreen;
import com.fenroro.instancedownload.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    private static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void freshInstallShowsTwoSlidesAndNextLeadsToStart() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(2, welcome.viewPager.getAdapter().getCount());
        assertEquals("Next", welcome.nextText.getText().toString());

        welcome.nextText.performClick();
        // Next moves one slide at a time; on the last slide its text becomes Start and Skip is
        // hidden.
        assertEquals(1, welcome.viewPager.getCurrentItem());
        assertEquals("Start", welcome.nextText.getText().toString());
        assertEquals(View.GONE, welcome.skipText.getVisibility());
        // Reaching the last slide does not finish onboarding; only tapping Start does.
        assertTrue(TestSupport.prefs().getBoolean("IsFirstTimeLaunch", true));

        // Going back a slide has to bring back the Next text and the Skip button.
        welcome.viewPager.setCurrentItem(0);
        assertEquals("Next", welcome.nextText.getText().toString());
        assertEquals(View.VISIBLE, welcome.skipText.getVisibility());

        welcome.viewPager.setCurrentItem(1);
        welcome.nextText.performClick();
        assertFalse(TestSupport.prefs().getBoolean("IsFirstTimeLaunch", true));
        assertEquals(SplashScreen.class.getName(), started(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void skipCompletesOnboardingAtOnce() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.skipText.performClick();
        assertFalse(TestSupport.prefs().getBoolean("IsFirstTimeLaunch", true));
        assertEquals(SplashScreen.class.getName(), started(welcome));
    }

    @Test
    public void laterLaunchGoesStraightToSplash() {
        // With the flag already false, WelcomeActivity has to move straight on to SplashScreen and
        // finish.
        TestSupport.prefs().edit().putBoolean("IsFirstTimeLaunch", false).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(SplashScreen.class.getName(), started(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void splashAppliesStoredThemeThenOpensHome() throws Exception {
        // Earlier tests' screens are never destroyed; a night mode change would recreate them all.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is private and static, so it is made accessible and read with a null target.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // The arrays line up by index: each stored theme value and the night mode the splash must
        // set for it.
        String[] themes = {"light", "dark", "system"};
        int[] modes = {AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES,
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM};
        for (int i = 0; i < themes.length; i++) {
            TestSupport.prefs().edit().putString("them", themes[i]).commit();
            // The resource qualifiers follow the theme so the configuration matches the night mode
            // that the splash sets.
            RuntimeEnvironment.setQualifiers(themes[i].equals("dark") ? "night" : "notnight");
            ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
            SplashScreen splash = controller.get();
            assertEquals(modes[i], AppCompatDelegate.getDefaultNightMode());
            // The splash waits before opening the home screen, so straight after setup nothing has
            // started.
            assertNull(started(splash));
            // One second of looper time is enough for the splash delay to pass, after which
            // MainActivity must have started.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(MainActivity.class.getName(), started(splash));
            assertTrue(splash.isFinishing());
            // Each splash is destroyed so it cannot respond to the next iteration's night mode
            // change.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void splashDestroyedBeforeItsSecondOpensNothing() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        controller.pause().stop().destroy();
        // Destroying the splash before its delay runs out must cancel the pending start, so
        // nothing opens when the time passes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(started(controller.get()));
    }
}
