/*
 * Hosts a six-page tabbed comparison screen with a search field in the toolbar. Submitting a
 * search posts the typed text on the shared event bus. Each page change posts the new page index
 * on the same bus and recolors the app bar, plus the status bar on API 21 and up. The page-change
 * listener is the only writer of currentTab, which loadColor reads, so a page must be selected
 * before loadColor runs; the delayed switch to page 1 and back at startup makes sure of that.
 */
package com.sylelor.indianrail;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class CompareActivity extends AppCompatActivity{

    private static final String TAG = "CompareActivity";

    EditText et;
    ImageView backClose,delete;
    Toolbar toolbar;

    AppBarLayout appBarLayout;
    /**
     * Index of the selected page as a decimal string, for example "2"; it stays null until
     * onPageSelected first fires.
     */
    String currentTab;

    private SectionsPageAdapter mSectionPageAdapter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);


        et = (EditText) findViewById(R.id.et);
        delete = (ImageView) findViewById(R.id.delete);
        backClose = (ImageView) findViewById(R.id.backClose);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        mSectionPageAdapter = new SectionsPageAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.container);
        setupViewPager(mViewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the field holds text; clearing through the icon
                // fires this again with length 0, which hides it.
                if(et.getText().length()>= 1){
                    delete.setVisibility(View.VISIBLE);
                }else{
                    delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
            }
        });


        backClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before finishing, so it is dismissed along with the
                // screen.
                hideKeyboard();
                finish();
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to default handling. The query is posted exactly as typed, even
                // when empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CompareBusStation.getBus().post(new CompareMessage(et.getText().toString()));
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the current item instead of using position; both give the same index here.
                String currentTabNum = String.valueOf(mViewPager.getCurrentItem());
                currentTab = currentTabNum;
                // The index is posted as a string before the colors are updated.
                CompareBusStation.getBus().post(new CompareTabNumMessage(currentTabNum));
                loadColor();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With six pages, a limit of 8 keeps every page alive, so no page fragment is torn down
        // when it moves off screen.
        mViewPager.setOffscreenPageLimit(8);

        // Switch to the second tab and back so the pages get selected once
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Setting item 0 at startup would not fire onPageSelected, because 0 is already
                // current. Moving to 1 and then back forces two selections, 50 ms apart, which
                // leaves currentTab as "0" with the first color applied.
                mViewPager.setCurrentItem(1);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(0);
                    }
                }, 50);
            }
        }, 50);





        // setStatusBarColor exists only from API 21, so older devices only get the app bar color.
        // That color matches the tab "0" branch in loadColor.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //set color for statusbar
            appBarLayout.setBackgroundColor(Color.parseColor("#232F3E"));
            getWindow().setStatusBarColor(Color.parseColor("#232F3E"));
        }else{
            appBarLayout.setBackgroundColor(Color.parseColor("#232F3E"));
        }
    }

    /**
     * Pages are added in display order. Their positions 0 to 5 are the indexes loadColor matches,
     * so reordering them here means reordering the color branches too.
     */
    private void setupViewPager(ViewPager viewPager) {
        SectionsPageAdapter adapter = new SectionsPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new CompareFragment.MultiOneFragment(),"Amazon");
        adapter.addFragment(new CompareFragment.MultiTwoFragment(),"Flipkart");
        adapter.addFragment(new CompareFragment.MultiThreeFragment(),"2GUD");
        adapter.addFragment(new CompareFragment.MultiFourFragment(),"Snapdeal");
        adapter.addFragment(new CompareFragment.MultiFiveFragment(),"Shopclues");
        adapter.addFragment(new CompareFragment.MultiSixFragment(),"PayTM Mall");
        viewPager.setAdapter(adapter);
    }

    /**
     * Falls back to a lookup by id when the field has not been assigned yet.
     */
    public ViewPager getViewPager(){
        if(mViewPager == null){
            mViewPager = (ViewPager) findViewById(R.id.container);
        }

        return mViewPager;
    }


    /**
     * Maps currentTab to one color per page, "0" through "5"; any other value leaves the colors
     * unchanged, and a null currentTab throws. For example, selecting the third page sets "2", and
     * the third color is applied to the app bar and, on API 21 and up, to the status bar.
     */
    public void loadColor(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if(currentTab.equals("0")) {
                appBarLayout.setBackgroundColor(Color.parseColor("#232F3E"));
                getWindow().setStatusBarColor(Color.parseColor("#232F3E"));
            }else if(currentTab.equals("1")){
                appBarLayout.setBackgroundColor(Color.parseColor("#2874F0"));
                getWindow().setStatusBarColor(Color.parseColor("#2874F0"));
            }else if(currentTab.equals("2")){
                appBarLayout.setBackgroundColor(Color.parseColor("#DA2234"));
                getWindow().setStatusBarColor(Color.parseColor("#DA2234"));
            }else if(currentTab.equals("3")){
                appBarLayout.setBackgroundColor(Color.parseColor("#E40046"));
                getWindow().setStatusBarColor(Color.parseColor("#E40046"));
            }else if(currentTab.equals("4")){
                appBarLayout.setBackgroundColor(Color.parseColor("#03A6B8"));
                getWindow().setStatusBarColor(Color.parseColor("#03A6B8"));
            }else if(currentTab.equals("5")){
                appBarLayout.setBackgroundColor(Color.parseColor("#E74B24"));
                getWindow().setStatusBarColor(Color.parseColor("#E74B24"));
            }
        }else{
            //Do stuff for lower API here
            if(currentTab.equals("0")) {
                appBarLayout.setBackgroundColor(Color.parseColor("#232F3E"));
            }else if(currentTab.equals("1")){
                appBarLayout.setBackgroundColor(Color.parseColor("#2874F0"));
            }else if(currentTab.equals("2")){
                appBarLayout.setBackgroundColor(Color.parseColor("#DA2234"));
            }else if(currentTab.equals("3")){
                appBarLayout.setBackgroundColor(Color.parseColor("#E40046"));
            }else if(currentTab.equals("4")){
                appBarLayout.setBackgroundColor(Color.parseColor("#03A6B8"));
            }else if(currentTab.equals("5")){
                appBarLayout.setBackgroundColor(Color.parseColor("#E74B24"));
            }
        }
    }

    /**
     * The input method manager hides the keyboard by window token, which needs a focused view;
     * with nothing focused the call is skipped.
     */
    public void hideKeyboard() {
        // Check if no view has focus:
        View focused = getCurrentFocus();
        if (focused == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(focused.getWindowToken(),
                0);
    }

}
