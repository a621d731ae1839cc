/*
 * Keeps a name and a mobile number that persist between visits and shows a grid of four share
 * options. Every keystroke in either field saves both values to the "sharedPrefs" preferences
 * file, and loadData fills the fields back in when the screen opens. A grid tap maps its position
 * to a code in url_share and calls the matching share method on the MainActivity instance. The
 * toolbar's share item calls that instance's shareApp directly.
 */
package com.sylelor.indianrail;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

public class WinCashActivity extends AppCompatActivity {


    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String NAM = "nam";
    /**
     * Preference key for the mobile number; its stored value is "mon", and any data already saved
     * depends on that exact key.
     */
    public static final String MOB = "mon";

    private String getNam;
    private String getMob;

    /**
     * values_share, url_share and images_share are parallel: index i in each describes the same
     * grid cell, so they must keep the same length and order.
     */
    String[] values_share = new String[]{
            "WhatsApp",
            "Facebook",
            "Gmail",
            "Share"
    };
    /**
     * Codes the click listener compares against, not addresses; the grid position selects one.
     */
    String[] url_share = new String[]{
            "1", "2", "3","4"
    };

    int[] images_share = new int[]{
            R.drawable.whatsapp, R.drawable.facebook, R.drawable.gmail, R.drawable.shareapp
    };

    ExpandableHeightGridView share;

    EditText name, mobnum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_cash);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        name = (EditText) findViewById(R.id.name);
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both watchers call saveData, which writes both fields each time, so a change in
                // either keeps the stored pair in step.
                saveData();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mobnum = (EditText) findViewById(R.id.mobnum);
        mobnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                saveData();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        share = (ExpandableHeightGridView) findViewById(R.id.share);
        share.setExpanded(true);

        GridViewAdapter.Share adapter = new GridViewAdapter.Share(this,
                values_share, url_share, images_share);
        share.setAdapter(adapter);
        share.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The position indexes url_share directly; for example, tapping the third cell
                // gives "3" and calls shareOnGmail.
                String selected_url = url_share[position];


                if (selected_url.equals("1")) {

                    MainActivity.getInstance().shareOnWhatsApp();
                } else if (selected_url.equals("2")) {

                    MainActivity.getInstance().shareOnFacebook();
                } else if (selected_url.equals("3")) {

                    MainActivity.getInstance().shareOnGmail();

                } else if (selected_url.equals("4")) {

                    MainActivity.getInstance().shareApp();

                }
            }
        });


        // Runs after both watchers are attached, so setting the text here triggers saveData again.
        loadData();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_all_store, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.share) {

            MainActivity.getInstance().shareApp();
        }

        return true;
    }


    public void saveData() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(NAM, name.getText().toString());
        editor.putString(MOB, mobnum.getText().toString());

        // apply writes in the background without reporting failure, which suits saving on every
        // keystroke.
        editor.apply();
    }

    public void loadData() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);

        // Both stored values are read before either field is set. name.setText fires saveData,
        // which also stores whatever mobnum holds at that moment, and the saved number is already
        // held in getMob, so it is not lost.
        getNam = sharedPreferences.getString(NAM, "");
        getMob = sharedPreferences.getString(MOB, "");

        name.setText(getNam);
        mobnum.setText(getMob);
    }

}
