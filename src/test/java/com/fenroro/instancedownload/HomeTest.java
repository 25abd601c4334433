/*
 * Robolectric tests of the home screen: its toolbar, tabs, drawer, the two download lists, the
 * app-launch menu item, back handling and the clipboard service switch. Each test calls start,
 * which builds MainActivity and keeps its controller in a field so tearDown can take it through
 * pause, stop and destroy afterwards. The helpers page and settle push the main looper forward,
 * because pager changes and drawer slides only complete once queued work runs. List tests write
 * files through TestSupport.download before start, so the lists are built from those files.
 */
package com.fenroro.instancedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.instancedownload.ui.activity.MainActivity;
import com.fenroro.instancedownload.ui.activity.Setting;
import com.fenroro.instancedownload.ui.activity.Show;
import com.google.android.material.appbar.MaterialToolbar;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ui.fragment.ListFragment;
import app.util.DownloadQueue;
import r5.ServiceEvent;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set by start and used by tearDown; every test here calls start first, so it is never null
     * when tearDown runs.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs work that setup posted to the main looper, such as creating pager fragments, so
        // assertions see a finished screen.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Moves the pager to the given item and returns that item's fragment from the fragment
     * manager, under the tag "f" plus its position.
     */
    private static ListFragment page(MainActivity home, int position) {
        // Passing false skips the smooth scroll, so the current item changes at once rather than
        // over an animation.
        home.viewPager.setCurrentItem(position, false);
        // The fragment for a new item is added only after queued work runs, and without this the
        // lookup below could return null.
        ShadowLooper.idleMainLooper();
        return (ListFragment) home.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** Runs the drawer's slide, which Robolectric does not draw. */
    private static void settle(DrawerLayout drawer) {
        // 50 rounds of 20 ms move the looper one second ahead, and computeScroll advances the
        // drawer's drag animation one step each round.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void toolbarDrawerAndTabsAreSetUp() {
        MainActivity home = start();
        MaterialToolbar toolbar = home.findViewById(R.id.toolbar_main);
        assertEquals("Instance Download", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals(2, home.tabLayout.getTabCount());
        assertEquals("Image", home.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Video", home.tabLayout.getTabAt(1).getText().toString());
        // The drawer menu's first item is expected to be hidden.
        assertFalse(home.navigationView.getMenu().getItem(0).isVisible());
        assertEquals(View.VISIBLE, home.findViewById(R.id.con_main).getVisibility());
        assertNotNull(home.serviceSwitch);

        // Selecting a tab has to move the pager to the same index.
        home.tabLayout.getTabAt(1).select();
        assertEquals(1, home.viewPager.getCurrentItem());

        // Opening without animation makes the drawer open immediately, so tapping a drawer item
        // below happens while the drawer is open.
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        // performIdentifierAction returns true only when the item's selection is handled.
        assertTrue(home.navigationView.getMenu().performIdentifierAction(R.id.drawer_setting, 0));
        assertEquals(Setting.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The drawer closes with an animation after Setting starts, so it still counts as open
        // until settle runs.
        settle(home.drawerLayout);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void listsShowTheirTypeNewestFirstAndATapOpensShow() throws Exception {
        // Modification times of 1,000,000 and 2,000,000 ms set the order: newer.jpg has the larger
        // value, so it must come first.
        File older = TestSupport.download("older.jpg", 10, 1_000_000);
        File newer = TestSupport.download("newer.jpg", 10, 2_000_000);
        // The two .mp4 files have to land in the video list and not the image list, giving each
        // tab a count of 2.
        TestSupport.download("a.mp4", 10, 1_000_000);
        TestSupport.download("b.mp4", 10, 2_000_000);
        MainActivity home = start();

        ListFragment images = page(home, 0);
        assertEquals(2, images.adapter.getItemCount());
        assertEquals(newer, DownloadQueue.imageFiles.get(0));
        assertEquals(older, DownloadQueue.imageFiles.get(1));
        assertEquals(2, page(home, 1).adapter.getItemCount());

        RecyclerView grid = (RecyclerView) page(home, 0).getView();
        // No drawing pass happens here, so the grid is measured and laid out by hand; otherwise
        // getChildAt would find no item views.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        // Child 1 is the second item in newest-first order, which is older.jpg, so Show must
        // receive position 1 and type "image".
        grid.getChildAt(1).performClick();
        Intent show = shadowOf(home).getNextStartedActivity();
        assertEquals(Show.class.getName(), show.getComponent().getClassName());
        assertEquals(1, show.getIntExtra("position", -1));
        assertEquals("image", show.getStringExtra("type"));
    }

    @Test
    public void emptyFolderGivesEmptyLists() {
        MainActivity home = start();
        // No files are written before start, so both lists must be empty.
        assertEquals(0, page(home, 0).adapter.getItemCount());
        assertEquals(0, page(home, 1).adapter.getItemCount());
    }

    @Test
    public void openAppMenuStartsTheAppOrSaysItIsMissing() {
        MainActivity home = start();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.open_app_menu));
        // Before any launcher activity is registered, the menu item finds nothing to start and
        // must show the not-installed toast.
        assertEquals("The app is not installed", ShadowToast.getTextOfLatestToast());

        ComponentName app = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        // Registers a launcher activity for the package with the shadow package manager, so the
        // second tap resolves to it and starts it.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(app, filter);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.open_app_menu));
        assertEquals(app, shadowOf(home).getNextStartedActivity().getComponent());
    }

    @Test
    public void backClosesDrawerThenNeedsTwoPressesWithinTwoSeconds() {
        MainActivity home = start();
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes the drawer and does not count toward the exit
        // presses.
        home.onBackPressed();
        settle(home.drawerLayout);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The first back press with the drawer closed only arms the exit and shows the toast.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Letting two seconds pass ends the window, so the next press counts as a first press
        // again and only the immediate press after it finishes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void serviceEventTurnsTheSwitchOff() {
        MainActivity home = start();
        // Checking the switch has to update the drawer item's title to the on text.
        home.serviceSwitch.setChecked(true);
        assertEquals("Clipboard service is on", home.navigationView.getMenu().findItem(R.id.drawer_switch).getTitle().toString());
        // The assertions straight after post expect the activity's subscriber to run before post
        // returns, turning the switch and title off.
        EventBus.getDefault().post(new ServiceEvent());
        assertFalse(home.serviceSwitch.isChecked());
        assertEquals("Clipboard service is off", home.navigationView.getMenu().findItem(R.id.drawer_switch).getTitle().toString());
    }
}
