/*
 * Shows one category's shop pages as swipeable tabs. onCreate locks the screen to portrait and
 * styles the toolbar and status bar. setupViewPager then reads the category name from the
 * launching intent, picks a page list by substring match and attaches it to the pager, and only
 * after that is the TabLayout bound to the pager. A page-change listener writes the selected
 * page's index into a text view, and a delayed task raises the pager's offscreen limit once the
 * first pages are up. getViewPager hands out the pager, looking it up first if the field is still
 * null.
 */
package com.sylelor.indianrail;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class MultiShopActivity extends AppCompatActivity {
    private static final String TAG = "MultiShopActivity";
    /**
     * Intent extra key for the category name, so the launching intent must carry a value under it,
     * because setupViewPager both sets the title from it and calls contains on it.
     */
    public static final String CAT_TAB = "cat.tab";

    private SectionsPageAdapter mSectionPageAdapter;
    private ViewPager mViewPager;
    /**
     * Shows the zero-based index of the selected page as text, kept current by the page-change
     * listener set up at the end of onCreate.
     */
    TextView currentTab;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_shop);

        //Sets the screen orientation to portrait mode.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        currentTab = (TextView) findViewById(R.id.currentTab);

        //After a short delay, keep up to 6 pages on each side of the current one in memory.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The field is read only when the task runs, two seconds later, by which time
                // onCreate has assigned it further down. Since no category adds more than six
                // pages, a limit of six keeps every page alive once it is set.
                mViewPager.setOffscreenPageLimit(6);
            }
        }, 2000); // 2 seconds delay

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // API 23 and up get a white bar with dark icons. API 21 and 22 cannot darken the icons, so
        // they get the app's status bar colour instead, and below 21 the bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteColor)); // white color is set to status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // Icons are set to dark color.
        } else if (Build.VERSION.SDK_INT >= 21){
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.statusBarColor));
        }

        mSectionPageAdapter = new SectionsPageAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager)findViewById(R.id.container);
        // This must run before the TabLayout is bound, because setupWithViewPager builds its tabs
        // from the adapter the pager already holds.
        setupViewPager(mViewPager);


        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The index is zero-based, so selecting the third tab shows 2.
                currentTab.setText(String.valueOf(mViewPager.getCurrentItem()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    //Here setup the viewPager in which add fragments and the names for that fragments.
    private void setupViewPager(ViewPager viewPager){

        //Category name passed in the intent.
        String catName = getIntent().getStringExtra(CAT_TAB);

        //Set the toolbar title to the category name, through the activity title, which the
        //support action bar would otherwise put back on the toolbar once onCreate returns.
        setTitle(catName);

        SectionsPageAdapter adapter = new SectionsPageAdapter(getSupportFragmentManager());

        //Based on the category name from the intent, create the fragments for the view pager.
        if (catName.contains("electronics")) {
            // Branches are tried in order and the first substring match wins, so a name containing
            // both food and travel gets the food pages. A name that matches none leaves the
            // adapter empty and the pager with no tabs. Every branch adds the same fragment
            // classes in the same order, and only the titles and the count differ, from four to
            // six.
            adapter.addFragment(new MultiFragment.MultiOneFragment(), "Amazon");
            adapter.addFragment(new MultiFragment.MultiTwoFragment(), "Flipkart");
            adapter.addFragment(new MultiFragment.MultiThreeFragment(), "Snapdeal");
            adapter.addFragment(new MultiFragment.MultiFourFragment(), "Shopclues");
            adapter.addFragment(new MultiFragment.MultiFiveFragment(), "PayTM Mall");
            adapter.addFragment(new MultiFragment.MultiSixFragment(), "2GUD");
        } else if (catName.contains("fashion")){
            adapter.addFragment(new MultiFragment.MultiOneFragment(), "Jabong");
            adapter.addFragment(new MultiFragment.MultiTwoFragment(), "Myntra");
            adapter.addFragment(new MultiFragment.MultiThreeFragment(), "Ajio");
            adapter.addFragment(new MultiFragment.MultiFourFragment(), "Amazon");
            adapter.addFragment(new MultiFragment.MultiFiveFragment(), "Flipkart");
            adapter.addFragment(new MultiFragment.MultiSixFragment(), "Snapdeal");
        } else if (catName.contains("food")){
            adapter.addFragment(new MultiFragment.MultiOneFragment(), "Foodpanda");
            adapter.addFragment(new MultiFragment.MultiTwoFragment(), "Swiggy");
            adapter.addFragment(new MultiFragment.MultiThreeFragment(), "Zomato");
            adapter.addFragment(new MultiFragment.MultiFourFragment(), "McDonald's");
            adapter.addFragment(new MultiFragment.MultiFiveFragment(), "Domino's Pizza");
        } else if (catName.contains("travel")){
            adapter.addFragment(new MultiFragment.MultiOneFragment(), "MakeMyTrip");
            adapter.addFragment(new MultiFragment.MultiTwoFragment(), "ClearTrip");
            adapter.addFragment(new MultiFragment.MultiThreeFragment(), "Expedia");
            adapter.addFragment(new MultiFragment.MultiFourFragment(), "Yatra");
            adapter.addFragment(new MultiFragment.MultiFiveFragment(), "Goibibo");
            adapter.addFragment(new MultiFragment.MultiSixFragment(), "Trivago");
        } else if (catName.contains("recharge")){
            adapter.addFragment(new MultiFragment.MultiOneFragment(), "PayTM");
            adapter.addFragment(new MultiFragment.MultiTwoFragment(), "BookMyShow");
            adapter.addFragment(new MultiFragment.MultiThreeFragment(), "Freecharge");
            adapter.addFragment(new MultiFragment.MultiFourFragment(), "Mobikwik");
        } else if (catName.contains("car")){
            // This is a plain substring test like the others, so any name that contains car lands
            // here unless an earlier branch has already matched it.
            adapter.addFragment(new MultiFragment.MultiOneFragment(), "CarDekho");
            adapter.addFragment(new MultiFragment.MultiTwoFragment(), "BikeDekho");
            adapter.addFragment(new MultiFragment.MultiThreeFragment(), "CarTrade");
            adapter.addFragment(new MultiFragment.MultiFourFragment(), "Gaadi");
            adapter.addFragment(new MultiFragment.MultiFiveFragment(), "Zigwheels");
        } else if (catName.contains("property")) {
            adapter.addFragment(new MultiFragment.MultiOneFragment(), "99Acres");
            adapter.addFragment(new MultiFragment.MultiTwoFragment(), "Magicbricks");
            adapter.addFragment(new MultiFragment.MultiThreeFragment(), "Commonfloor");
            adapter.addFragment(new MultiFragment.MultiFourFragment(), "Housing");
            adapter.addFragment(new MultiFragment.MultiFiveFragment(), "Makaan");
        } else if (catName.contains("social")) {
            adapter.addFragment(new MultiFragment.MultiOneFragment(), "Facebook");
            adapter.addFragment(new MultiFragment.MultiTwoFragment(), "Instagram");
            adapter.addFragment(new MultiFragment.MultiThreeFragment(), "Twitter");
            adapter.addFragment(new MultiFragment.MultiFourFragment(), "Linkedin");
        }

        // The adapter is built locally and set here, so every call replaces the pager's pages with
        // a fresh set for the current intent.
        viewPager.setAdapter(adapter);
    }

    public ViewPager getViewPager(){
        // The lookup by id only finds the pager once setContentView has run in onCreate.
        if(mViewPager == null){
            mViewPager = (ViewPager)findViewById(R.id.container);
        }
        return mViewPager;
    }
}
