/*
 * Builds a wa.me chat link from a country code, a phone number and an optional message, and opens
 * it with an ACTION_VIEW intent. On start the number field gets focus and the soft keyboard is
 * forced open. The keyboard's editor action moves focus from code to number to message. The reset
 * button clears all three fields. The toolbar's menu items just trigger the open and reset
 * buttons, so they share the same validation and clearing.
 */
package com.sylelor.indianrail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class WhatsappActivity extends AppCompatActivity {

    Button wpreset,wpopen;
    EditText wpcode,wpnum,wptype;

    @Override
    public void onBackPressed() {
        super.onBackPressed();}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarwp);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen; this reads the window token of whichever view has focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                finish();
            }
        });


        wpreset = (Button) findViewById(R.id.wpreset);
        wpopen = (Button) findViewById(R.id.wpopen);

        wpcode  = (EditText) findViewById(R.id.wpcode);
        wpnum  = (EditText) findViewById(R.id.wpnum);
        wptype  = (EditText) findViewById(R.id.wptype);

        wpnum.requestFocus();
        InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which is why the back
        // navigation hides it by hand.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        wpreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wpcode.setText("");
                wpnum.setText("");
                wptype.setText("");
                wpcode.requestFocus();
                InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            }
        });

        wpcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {

                wpnum.requestFocus();

                // Returning false leaves the editor's default action handling in place as well as
                // the focus move.
                return false;
            }
        });

        wpnum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {

                // The number field's action moves on to the message field, completing the
                // code-to-number-to-message order.
                wptype.requestFocus();

                return false;
            }
        });

        wpopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the number is required; an empty country code just leaves the number alone
                // after "wa.me/".
                if (TextUtils.isEmpty(wpnum.getText())){
                    Toast toast= Toast.makeText(WhatsappActivity.this.getBaseContext(), "Please Enter Valid WhatsApp Number", Toast.LENGTH_SHORT);
                    toast.show();
                    wpnum.requestFocus();
                } else {

                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    // the message is encoded so characters like & or # stay part of the text
                    sendIntent.setData(Uri.parse("https://wa.me/" + wpcode.getText() + wpnum.getText() +"/?text=" + Uri.encode(wptype.getText().toString())));
                    startActivity(sendIntent);
                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_wp, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement

        if (id == R.id.wpsendnav) {
            // Delegating through performClick runs the same empty-number check and toast as
            // tapping the button.
            wpopen.performClick();

        } else if (id == R.id.wpresetnav) {
            wpreset.performClick();

        }

        return true;
    }
}
