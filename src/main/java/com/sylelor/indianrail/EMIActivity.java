package com.sylelor.indianrail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

//A screen with the Calculator, Monthly EMI and Loan Amount tabs

public class EMIActivity extends AppCompatActivity {

    public static final String CAT_TAB = "cat.tab"; //key to the value for current item in view-pager
    private static final String TAG = "EMIActivity";
    private SectionsPageAdapter mSectionPageAdapter;
    private ViewPager mViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emi);

        //Force to portrait view
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Light status bar icons need API 23, so only there is the bar white; API 21–22 get a
        // separate status bar colour.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(ContextCompat.getColor(EMIActivity.this, R.color.whiteColor));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(EMIActivity.this, R.color.statusBarColor));
        }


        //Initializing the sectionPageAdapter class
        mSectionPageAdapter = new SectionsPageAdapter(getSupportFragmentManager());

        //Find the id for view-pager and setupAdapter
        mViewPager = (ViewPager) findViewById(R.id.container);
        setupViewPager(mViewPager);

        //Finding the Tab-Layout and and passing the view-pager
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        //set the page to be kept left and right
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //get the current active Tab
                if(String.valueOf(mViewPager.getCurrentItem()).contains("0")) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focus = getCurrentFocus();
                    if (focus != null) {
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setCurrentTab(); //Set current page with intent key

    }

    private void setupViewPager(ViewPager viewPager) {

        SectionsPageAdapter adapter = new SectionsPageAdapter(getSupportFragmentManager());

        //add fragment to the list
        adapter.addFragment(new CalculatorFragment(), "Calculator");
        // Insertion order fixes the tab indices 0, 1 and 2 that CAT_TAB values select.
        adapter.addFragment(new EmiEMIFragment(), "Monthly EMI");
        adapter.addFragment(new EmiLOANFragment(), "Loan Amount");

        //set adapter to view pager
        viewPager.setAdapter(adapter);
    }

    /**
     * Looks the pager up on first use, so callers get it even if it is requested before onCreate
     * assigns it.
     */
    public ViewPager getViewPager(){
        if(mViewPager == null){
            mViewPager = findViewById(R.id.container);
        }
        return mViewPager;
    }

    /**
     * Method to read intent extras to set the current tab
     */
    private void setCurrentTab(){
        //Extract the data information to find out Tab
        Intent intent = getIntent();
        String tab = intent.getStringExtra(CAT_TAB);

        // Values matching none of "0", "1" or "2" leave the pager on its default first page.
        if (tab.contains("0")) {
            mViewPager.setCurrentItem(0);
        }
        else if (tab.contains("1")) {
            mViewPager.setCurrentItem(1);
        }
        else if (tab.contains("2")) {
            mViewPager.setCurrentItem(2);
        }
    }
}
