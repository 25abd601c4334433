/*
 * Hosts the main screen: a drawer with a settings entry and a service switch, a text field with a
 * submit button, and a two-page tabbed pager. onCreate builds everything in a set order, registers
 * with EventBus and creates the download folder; any ServiceEvent posted afterwards turns the
 * switch off. Back first closes the drawer, then needs a second press within two seconds to leave.
 * The toolbar menu launches a fixed external package if it is installed, otherwise it shows a
 * toast.
 */
package com.fenroro.instancedownload.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputEditText;
import com.fenroro.instancedownload.R;
import com.fenroro.instancedownload.service.GetAppService;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import k2.TabTitleBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui.listeners.ItemActionListener;

import p5.MediaPagerAdapter;

import r5.ServiceEvent;
import app.util.ToastHelper;

import app.ui.common.DialogDismissListener;

import app.ui.listeners.ServiceToggleListener;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public SwitchMaterial serviceSwitch;
    public InputMethodManager inputMethodManager;
    public TextInputEditText editText;
    /**
     * Used both as the index of the drawer menu item shown or hidden by API level and as the flag
     * handed to ItemActionListener.
     */
    public static final int placeholderFlag = 0;
    public ToastHelper toaster;
    public String[] mediaTypes;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a back press while
     * it is set exits.
     */
    public boolean exitPending = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Paired with the unregister call in onDestroy. Events can arrive from here on, before
        // serviceSwitch is assigned.
        EventBus.getDefault().register(this);
        // Creates the folder named by download_folder_path under the app-specific external files
        // directory when it is missing; mkdir creates only the last level.
        File saveFolder = new File(getExternalFilesDir(getResources().getString(R.string.download_folder_path)).toString());
        if (!saveFolder.exists())
            saveFolder.mkdir();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the soft keyboard hidden when the screen opens, even though editText can take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Its length sets the pager's page count below, so adding an entry here adds a page.
        mediaTypes    =  new String[]{
                getResources().getString(R.string.image), 
                getResources().getString(R.string.video)
        };
        toaster = new ToastHelper(this,new ItemActionListener(placeholderFlag,this));
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        MaterialToolbar toolbar = findViewById(R.id.toolbar_main);
        viewPager = findViewById(R.id.viewPager_welcome);
        tabLayout = findViewById(R.id.tab_layout);
        editText = findViewById(R.id.editText_main);
        MaterialButton ButtonSubmit = findViewById(R.id.button_submit_main);
        ConstraintLayout conMain = findViewById(R.id.con_main);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
        // Register the toggle as a drawer listener and sync its indicator with the drawer state
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Set after syncState, so this icon replaces the indicator the drawer toggle drew.
        toolbar.setNavigationIcon(R.drawable.ic_side_nav);
        navigationView.setNavigationItemSelectedListener(this);
        // On Q and later the first drawer item is hidden and con_main shown; below Q the item is
        // shown and con_main removed from layout, so an Android 9 device sees the drawer item but
        // not that section.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            navigationView.getMenu().getItem(placeholderFlag).setVisible(false);
            conMain.setVisibility(View.VISIBLE);
        } else {
            navigationView.getMenu().getItem(placeholderFlag).setVisible(true);
            conMain.setVisibility(View.GONE);
        }
        MenuItem serviceItem = navigationView.getMenu().findItem(R.id.drawer_switch);
        // The switch lives inside the drawer item's action view, so it is looked up there rather
        // than in the activity layout.
        serviceSwitch = serviceItem.getActionView().findViewById(R.id.switch_view);
        serviceSwitch.setOnCheckedChangeListener(new ServiceToggleListener(this,serviceItem));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                        // Tab taps move the pager; the mediator attached below keeps the tabs in
                        // step when the pager is swiped.
                        viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // What the submit button does is decided by DialogDismissListener, chosen here by flag 2.
        ButtonSubmit.setOnClickListener(new DialogDismissListener(2,this));
        // Below Q only, the switch is turned on when a running service has GetAppService's class
        // name. No match leaves it unchanged.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            boolean serviceCheck = false;
             // Integer.MAX_VALUE asks for every running service the call reports; the loop stops
             // at the first class name match.
             for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
                if (GetAppService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                    serviceCheck = true;
                    break;
                }
            }
            if (serviceCheck) {
                serviceSwitch.setChecked(true);
            }
        }
        // Page count comes from mediaTypes.length, 2 here, matching the two tabs the mediator
        // creates.
        MediaPagerAdapter m = new MediaPagerAdapter(getSupportFragmentManager(), getLifecycle(), mediaTypes.length);
        viewPager.setAdapter(m);

        // Attach the tab mediator so the tabs follow the pager
        TabLayoutMediator mediator = new TabLayoutMediator(
                tabLayout,
                viewPager,
                new TabTitleBinder(10, this)
        );
        // Must follow setAdapter, since TabLayoutMediator.attach throws when the pager has no
        // adapter yet; it then builds one tab per page.
        mediator.attach();
    }

    @Override
    public void onBackPressed() {

        // Closing an open drawer leaves exitPending untouched, so leaving still takes two presses
        // afterwards.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            if (exitPending) {
                super.onBackPressed();
            } else {
                exitPending = true;
                Toast.makeText(this, getResources().getString(R.string.Please_click_BACK_again_to_exit), Toast.LENGTH_SHORT).show();


                // The handler posts to the main thread's looper, since onBackPressed runs there.
                // Example: presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms show the
                // toast twice and stay.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        }
    }


    /** The drawer's Setting item opens Setting; any choice closes the drawer. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.drawer_setting) {
            startActivity(new Intent(this, Setting.class));
        }
        drawerLayout.closeDrawers();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.open_app_menu) {
            // The launch intent lookup doubles as the install check: null means the package has no
            // launchable activity.
            boolean instagram_installed = getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null;
            if (instagram_installed) {
                try {
                    // The lookup is repeated; an exception from it or from startActivity shows the
                    // R.string.wrong message instead of crashing.
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(intent);
                } catch (Exception e) {
                    toaster.showToast(getResources().getString(R.string.wrong));
                }
            } else
                toaster.showToast(getResources().getString(R.string.app_not_install));
        }
        // Returns true for every item, not just open_app_menu, so no item falls through to default
        // handling.
        return true;
    }

    /**
     * Runs on the posting thread under EventBus's default mode; the null check covers events
     * arriving during onCreate between register and the switch lookup.
     */
    @Subscribe
    public void getService(ServiceEvent event) {
        if (serviceSwitch != null)
            serviceSwitch.setChecked(false);
    }


    @Override
    public void onDestroy() {
        // setChecked(false) fires ServiceToggleListener only when the switch was on, and it
        // happens before unregistering.
        serviceSwitch.setChecked(false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
