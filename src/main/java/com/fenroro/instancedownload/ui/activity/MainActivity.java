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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.fenroro.instancedownload.R;
import com.fenroro.instancedownload.service.ActiveService;

import e.j_2;

import java.io.File;
import java.util.ArrayList;

import k2.TabTitleBinder;

import l7.i_2;

import app.ui.listeners.ItemActionListener;

import p5.MediaPagerAdapter;

import r5.ServiceEvent;
import r5.ToastHelper;

import g5.DialogDismissListener;

import app.ui.listeners.ServiceToggleListener;

/**
 * Receives navigation item selection and, while registered, ServiceEvent posts.
 */
public class MainActivity extends j_2 implements NavigationView.a_2 {
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public SwitchMaterial serviceSwitch;
    public InputMethodManager inputMethodManager;
    public TextInputEditText editText;
    public static final int placeholderFlag = 0;
    public ToastHelper toaster;
    public String[] mediaTypes;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Set by the first back press and cleared 2000 ms later. A second press inside that window
     * exits.
     */
    public boolean exitPending = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Paired with the j(this) call in onDestroy. Events can arrive from here on, before
        // serviceSwitch is assigned.
        a1.a_2.C().h(this);
        File saveFolder = new File(getExternalFilesDir(getResources().getString(R.string.download_folder_path)).toString());
        // Creates the download folder on first run. An existing folder is left untouched.
        if (!saveFolder.exists())
            saveFolder.mkdir();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Order and count matter: the pager page count comes from this array's length (two
        // entries, two pages).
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
        t(toolbar);
        e.c_2 toggle =
                new e.c_2(this, drawerLayout, toolbar);
        // Register the toggle as a drawer listener and sync its indicator with the drawer state
        if (drawerLayout.x == null) {
            drawerLayout.x = new ArrayList<>();
        }
        drawerLayout.x.add(toggle);
        // The position is 1.0f only when the lookup returns a view and DrawerLayout.n reports
        // true. A null view or false gives 0.0f.
        toggle.e(toggle.b.e(8388611) != null ? DrawerLayout.n(toggle.b.e(8388611)) ? 1.0f : 0.0f : 0.0f);
        g.d d = toggle.c;
        // The same condition picks toggle.e over toggle.d.
        int res = toggle.b.e(8388611) != null ? DrawerLayout.n(toggle.b.e(8388611)) ? toggle.e : toggle.d : toggle.d;
        // Setting f makes this warning log at most once per toggle.
        if (!toggle.f && !toggle.a.b()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon" + " is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.a(d, res);

        toolbar.setNavigationIcon(R.drawable.ic_side_nav);
        navigationView.setNavigationItemSelectedListener(this);
        // placeholderFlag doubles as menu index 0. From Q onward that item is hidden and con_main
        // shown; below Q it is the reverse.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            navigationView.getMenu().getItem(placeholderFlag).setVisible(false);
            conMain.setVisibility(View.VISIBLE);
        } else {
            navigationView.getMenu().getItem(placeholderFlag).setVisible(true);
            conMain.setVisibility(View.GONE);
        }
        MenuItem serviceItem = navigationView.getMenu().findItem(R.id.drawer_switch);
        // The drawer_switch menu item must carry an action view containing switch_view, or this
        // lookup fails.
        serviceSwitch = serviceItem.getActionView().findViewById(R.id.switch_view);
        serviceSwitch.setOnCheckedChangeListener(new ServiceToggleListener(this,serviceItem));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // Only selection is acted on. The other two callbacks are left empty on purpose.
        tabLayout.a(new TabLayout.d() {
            @Override
            public void c(TabLayout.g_2 tab) {
                        viewPager.setCurrentItem(tab.d);
            }

            @Override
            public void a() {

            }

            @Override
            public void b() {

            }
        });
        ButtonSubmit.setOnClickListener(new DialogDismissListener(2,this));
        // Below Q only, the switch is turned on when no running service has ActiveService's class
        // name. A match leaves it unchanged.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            boolean serviceCheck = false;
             for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
                if (ActiveService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                    serviceCheck = true;
                    break;
                }
            }
            if (!serviceCheck) {
                // The listener was attached above, so this change reaches ServiceToggleListener.
                serviceSwitch.setChecked(true);
            }
        }
        // Page count equals mediaTypes.length, currently 2.
        MediaPagerAdapter m = new MediaPagerAdapter(t.a.h, h, mediaTypes.length);
        viewPager.setAdapter(m);

        // Attach the tab mediator so the tabs follow the pager
        com.google.android.material.tabs.d mediator = new com.google.android.material.tabs.d(
                tabLayout,
                viewPager,
                new TabTitleBinder(10, this)
        );
        // Attaching twice is rejected.
        if (mediator.e) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        mediator.d = viewPager.getAdapter();
        // The adapter has to be set before this point, which is why setAdapter comes first.
        if (mediator.d == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.e = true;
        // The links run both ways: pager page changes move the tab indicator, and tab selection
        // moves the pager.
        viewPager.g.a.add(new com.google.android.material.tabs.d.c_2(tabLayout));
        tabLayout.a(new com.google.android.material.tabs.d.d_2(viewPager, true));
        // Adapter data changes rebuild the tabs through this observer.
        mediator.d.a.registerObserver(mediator.new a_2());
        // Populates the tabs now, then selects the pager's current page with no scroll offset.
        mediator.a();
        tabLayout.n(viewPager.getCurrentItem(), 0.0f, true, true);
    }

    @Override
    public void onBackPressed() {

        // An open start drawer is closed first. Only with it closed does the double-press exit
        // apply.
        if (drawerLayout.e(Gravity.START) != null ? DrawerLayout.n(drawerLayout.e(Gravity.START)) : false) {
            drawerLayout.c();
        } else {
            if (exitPending) {
                super.onBackPressed();
            } else {
                exitPending = true;
                Toast.makeText(this, getResources().getString(R.string.Please_click_BACK_again_to_exit), Toast.LENGTH_SHORT).show();


                // The Handler binds to the main thread's looper here, so the flag is reset on the
                // UI thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.open_app_menu) {
            // A null launch intent means the package is absent or has no launcher entry. Both show
            // app_not_install.
            boolean instagram_installed = getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null;
            if (instagram_installed) {
                try {
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(intent);
                } catch (Exception e) {
                    // Any failure while starting the app is reported with the generic wrong
                    // message.
                    toaster.showToast(getResources().getString(R.string.wrong));
                }
            } else
                toaster.showToast(getResources().getString(R.string.app_not_install));
        }
        // Returns true for every item, including ones not handled above.
        return true;
    }

    @i_2
    public void getService(ServiceEvent event) {
        // The null check covers events arriving after registration but before the switch is looked
        // up.
        if (serviceSwitch != null)
            serviceSwitch.setChecked(false);
    }


    @Override
    public void onDestroy() {
        // Unchecked before unregistering. If it was on, ServiceToggleListener sees the change.
        serviceSwitch.setChecked(false);
        a1.a_2.C().j(this);
        super.onDestroy();
    }

}
