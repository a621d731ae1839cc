/*
 * Hosts the main screen: a five-page ViewPager tied to a tab strip and a bottom navigation bar,
 * plus a side drawer, toolbar menu and search box that open other activities. The current page
 * index is held in tabNum as a string, saved to shared preferences on every page change and read
 * back in onCreate, so loadData has to run before loadTab. Choosing a bottom item moves the pager,
 * and a page change stores tabNum and reselects the matching bottom item, which keeps the two in
 * step. The static instance lets other classes reach the running activity.
 */
package com.sylelor.indianrail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "MainActivity";

    //initialize layout objects
    private ViewPager mViewPager;
    ImageView searchDelete;
    ImageView navtoggle;
    BottomNavigationView btmNavigation;
    DrawerLayout drawer;

    /**
     * Time in milliseconds of the last "Press again" toast; it is 0 until the first back press, so
     * that first press never exits.
     */
    private long backPressedTime;

    /**
     * Mirrors the torch state and changes only after a camera call succeeds.
     */
    private boolean backflashLightStatus = false;
    private static final int CAMERA_REQUEST = 50;

    /**
     * Text sent by the share methods, built in onCreate because it needs the package name.
     */
    String shareString;
    /**
     * Preferences file name and key under which the selected page index is stored.
     */
    public static final String SHARE_PREFS = "sharePrefs";
    public static final String TABNUM = "tabnum";
    EditText etext;
    /**
     * Page index as a string, "0" to "4", matching the bottom navigation items and the pager
     * positions.
     */
    String tabNum;

    //for exit app
    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press, so closing it never counts toward exiting.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (backPressedTime + 3000 > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            Toast.makeText(getBaseContext(), "Press again to Exit App", Toast.LENGTH_SHORT).show();
            backPressedTime = System.currentTimeMillis();
        }
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.d(TAG, "onCreate: Starting.");
        //set portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Set before any view work, so getInstance returns this activity from here on.
        instance = this;

        //initialize objects
        searchDelete = findViewById(R.id.searchDelete);
        navtoggle = findViewById(R.id.navtoggle);
        etext = findViewById(R.id.etext);
        btmNavigation = findViewById(R.id.navigation);
        btmNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        btmNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Restores the saved page index before loadTab runs at the end of onCreate.
        loadData();

        //text sent when the app is shared
        shareString = "All in One Shopping Android App\n\n" +
                "Install & Win Rs. 1,000 PayTM Cash Every Week\n\n" +
                "This app Include more than 220 Apps\n\n" +
                "Shopping, Recharge, Travel, Food, Movie, News, Indian Rail, Gifts and much more in One app. like " +
                "Flipkart, Amazon, Snapdeal, PayTM, Shopclues, BookMyShow, MakeMyTrip, Daily Deals etc" +

                "\n                        \n" +
                "Also Smart Search and Compare feature added\n\n" +
                "With Multiple tools like Calculator, EMI Calculator, Loan Amount Calculator\n\n" +
                "Install Now\n\n" +
                "[App Size 2 MB only]\n\n" +
                "https://play.google.com/store/apps/details?id="+getPackageName();

        // Runs 200 ms later, when mViewPager has been assigned below. A limit of 5 pages on each
        // side keeps all five pages alive, since no page is more than four away from the current
        // one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setOffscreenPageLimit(5);
            }
        },200);


        //Check network connection
        if (!isNetworkAvailable()) {
            Toast.makeText(getBaseContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        //set Toolbar activity
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //add tab layout

        mSectionPageAdapter = new SectionsPageAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        setupViewPager(mViewPager);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        // A final local copy so that the anonymous listener below can use it.
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);

        //set OnClickListener for Hamburger Navigation View
        navtoggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        //set OnClickLister for search container
        searchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,CompareActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up_long,R.anim.stay);
            }
        });

        //OnClickLister for search box
        etext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends taps on the search box to the same handler as the search icon, so both
                // open the compare screen with the same animation.
                searchDelete.performClick();
            }
        });

        //save the page and update the bottom navigation when the page changes
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Saves the new page index so the next launch can reopen it.
                tabNum = String.valueOf(mViewPager.getCurrentItem());
                saveData();
                drawerClose();
                // After a swipe, this reselects the bottom item that matches the new page.
                loadTab();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Opens the saved page through the bottom bar. For example, a saved "3" selects
        // navigation4, whose listener calls setCurrentItem(3).
        loadTab();
    }

    //add fragments on Viewpager
    private void setupViewPager(ViewPager viewPager) {
        // The order of addFragment calls fixes the page indexes 0 to 4 used by the bottom bar and
        // by tabNum; HomeFragment sits at index 2.
        SectionsPageAdapter adapter = new SectionsPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new ShoppingFragment.RailFragment(), "1");
        adapter.addFragment(new ShoppingFragment.TravelFragment(), "2");
        adapter.addFragment(new HomeFragment(), "3");
        adapter.addFragment(new ShoppingFragment.ElectronicFragment(), "4");
        adapter.addFragment(new ShoppingFragment.HindinewsFragment(), "5");

        viewPager.setAdapter(adapter);
    }

    /**
     * Looks the pager up on first use, so callers get it even if onCreate has not assigned the
     * field yet.
     */
    public ViewPager getViewPager() {
        if (mViewPager == null) {
            mViewPager = findViewById(R.id.container);
        }
        return mViewPager;
    }

    private SectionsPageAdapter mSectionPageAdapter;

    //get menu layout
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Toggles the torch, then sets the icon from the resulting state.
        if (id == R.id.back_flash) {//Turn ON/OFF flash light
            if (backflashLightStatus){
                backflashLightOff();
            } else {
                backflashLightOn();
            }
            // The icon shows the state, which a failed camera call leaves as it was.
            item.setIcon(backflashLightStatus ? R.drawable.ic_flash_on_black_24dp : R.drawable.ic_flash_off_black_24dp);
        } else if (id == R.id.share_tool) {//open WinCashActivity
            Intent intent = new Intent(MainActivity.this,WinCashActivity.class);
            startActivity(intent);
        }
        // Returns true for every item, including ids with no branch above.
        return true;
    }

    //get menu from overflow nav
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The drawer is closed before any action, so it is already shut when the user comes back.
        DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        Intent intent;

        if (id == R.id.nav_search) {//open CompareActivity
            intent = new Intent(MainActivity.this,CompareActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_up_long,R.anim.slide_down_long);
        } else if (id == R.id.nav_win) {//open WinCashActivity
            intent = new Intent(MainActivity.this,WinCashActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_wptonum) {//open WhatsappActivity
            intent = new Intent(MainActivity.this,WhatsappActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_calculator) {
            // Digits "0" to "2" select the same EMIActivity tabs that HomeFragment's tool tiles
            // pass.
            intent = new Intent(MainActivity.this,EMIActivity.class);
            intent.putExtra(EMIActivity.CAT_TAB,"0");
            startActivity(intent);
        } else if (id == R.id.nav_emi) {
            intent = new Intent(MainActivity.this,EMIActivity.class);
            intent.putExtra(EMIActivity.CAT_TAB,"1");
            startActivity(intent);
        } else if (id == R.id.nav_loan) {
            intent = new Intent(MainActivity.this,EMIActivity.class);
            intent.putExtra(EMIActivity.CAT_TAB,"2");
            startActivity(intent);
        } else if (id == R.id.nav_speedtest) {//open WEBVIEW for net speed
            // Only the speed test checks connectivity here; the translate and dictionary pages
            // open either way.
            if (!isNetworkAvailable()){
                Toast.makeText(getBaseContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                intent = new Intent(MainActivity.this,WebviewActivity.class);
                intent.putExtra("extra.url", "https://fast.com/");
                intent.putExtra("logo",R.drawable.ic_speed_nav);
                startActivity(intent);
            }
        } else if (id == R.id.nav_translate) {//open WEBVIEW for translate
            intent = new Intent(MainActivity.this,WebviewActivity.class);
            intent.putExtra("extra.url", "https://translate.google.co.in/m/translate");
            intent.putExtra("logo",R.drawable.ic_translate_nav);
            startActivity(intent);
        } else if (id == R.id.nav_dictionary) {//open WEBVIEW for dictionary
            intent = new Intent(MainActivity.this,WebviewActivity.class);
            intent.putExtra("extra.url", "http://www.shabdkosh.com/");
            intent.putExtra("logo",R.drawable.book);
            startActivity(intent);
        } else if (id == R.id.nav_rate) {//open PlayStore to rate app
            String app = "https://play.google.com/store/apps/details?id=";
            String pkg = getPackageName();
            // Opens the store listing for this app's own package with ACTION_VIEW.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app+pkg));
            startActivity(intent);
        } else if (id == R.id.nav_share) {//share the app via intent
            shareApp();
        }
        return true;
    }

    //for check network available
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    //turn on backflash light
    @TargetApi(23)
    private void backflashLightOn() {
        CameraManager mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // Uses the first id in the camera list. If the camera call throws
            // CameraAccessException, the exception is ignored and backflashLightStatus keeps its
            // old value.
            String cameraID = mCameraManager.getCameraIdList()[0];
            mCameraManager.setTorchMode(cameraID, true);
            backflashLightStatus = true;
        } catch (CameraAccessException ignored) {
        }
    }

    //turn off backflash light
    @TargetApi(23)
    private void backflashLightOff() {
        CameraManager mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraID = mCameraManager.getCameraIdList()[0];
            mCameraManager.setTorchMode(cameraID, false);
            backflashLightStatus = false;
        } catch (CameraAccessException ignored) {
        }
    }
    //Share app by intent
    public void shareApp() {
        // The chooser lets the user pick any app that accepts plain text.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "All in One App");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareString);
        startActivity(Intent.createChooser(sendIntent, "Share this App Via..."));
    }

    /**
     * Sends the share text to one fixed package; if that app is missing, startActivity throws
     * ActivityNotFoundException and the general chooser is shown instead.
     */
    public void shareOnWhatsApp(){
        Intent whatsAppIntent = new Intent();
        whatsAppIntent.setAction(Intent.ACTION_SEND);
        whatsAppIntent.putExtra(Intent.EXTRA_TEXT, shareString);
        whatsAppIntent.setType("text/plain");
        whatsAppIntent.setPackage("com.whatsapp");
        try {
            startActivity(whatsAppIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            shareApp();
        }
    }

    /**
     * Sends only the store link, not shareString. It tries two packages in turn and falls back to
     * the chooser when neither is installed.
     */
    public void shareOnFacebook(){
        String shareLink = "https://play.google.com/store/apps/details?id="+getPackageName();
        Intent faceBook = new Intent();
        faceBook.setAction(Intent.ACTION_SEND);
        faceBook.putExtra(Intent.EXTRA_TEXT,shareLink);
        faceBook.setType("text/plain");
        try {
            faceBook.setPackage("com.facebook.katana");
            startActivity(faceBook);
        } catch (android.content.ActivityNotFoundException ex2) {
            try {
                faceBook.setPackage("com.facebook.lite");
                startActivity(faceBook);
            } catch (android.content.ActivityNotFoundException ex3) {
                shareApp();
            }
        }
    }

    /**
     * Targets the mail package with a subject and the share text, and falls back to the chooser
     * when that app is missing.
     */
    public void shareOnGmail(){
        Intent gMail = new Intent(Intent.ACTION_SEND);
        gMail.setType("text/plain");
        gMail.setPackage("com.google.android.gm");
        gMail.putExtra(Intent.EXTRA_SUBJECT, "All in One Shopping App");
        gMail.putExtra(Intent.EXTRA_TEXT, shareString);
        try {
            startActivity(gMail);
        } catch (android.content.ActivityNotFoundException ex) {
            shareApp();
        }
    }


    /**
     * Each bottom item i selects pager page i-1 and closes the drawer first. Returning true marks
     * the item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation1:

                    drawerClose();
                    mViewPager.setCurrentItem(0);

                    return true;

                case R.id.navigation2:

                    drawerClose();
                    mViewPager.setCurrentItem(1);

                    return true;

                case R.id.navigation3:

                    drawerClose();
                    mViewPager.setCurrentItem(2);

                    return true;

                case R.id.navigation4:

                    drawerClose();
                    mViewPager.setCurrentItem(3);

                    return true;

                case R.id.navigation5:

                    drawerClose();
                    mViewPager.setCurrentItem(4);

                    return true;

            }
            // Ids not listed above return false, which leaves the bottom bar selection unchanged.
            return false;
        }
    };

    static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Takes effect only if called right after startActivity, which is why HomeFragment calls it
     * straight after launching the web screen.
     */
    public void loadWebViewAnimation(){
        overridePendingTransition(R.anim.slide_up,R.anim.stay);

    }

    //save the position of current view
    public void saveData() {
        // apply writes to disk in the background, so the index is stored without blocking the page
        // change.
        SharedPreferences sharedPreferences = getSharedPreferences(SHARE_PREFS,MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TABNUM,tabNum);

        editor.apply();
    }

    //load the last saved tab position
    public void loadData() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARE_PREFS,MODE_PRIVATE);
        // Defaults to "0", the first page, when nothing has been saved yet.
        tabNum = sharedPreferences.getString(TABNUM,"0");
    }

    //close drawer
    public void drawerClose() {
        // Looks the drawer up again so the method also works when called before onBackPressed has
        // set the field.
        drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    //load the selected view
    public void loadTab() {
        // A value outside "0" to "4" matches no case and leaves the selection unchanged.
        switch (tabNum) {
            case "0":
                btmNavigation.setSelectedItemId(R.id.navigation1);
                break;

            case "1":
                btmNavigation.setSelectedItemId(R.id.navigation2);
                break;

            case "2":
                btmNavigation.setSelectedItemId(R.id.navigation3);
                break;

            case "3":
                btmNavigation.setSelectedItemId(R.id.navigation4);
                break;

            case "4":
                btmNavigation.setSelectedItemId(R.id.navigation5);
                break;
        }
    }
}
