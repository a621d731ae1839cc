/*
 * Shows a web page whose address arrives in the launching intent, inside a WebView with a loading
 * overlay, pull-to-refresh and back navigation through page history. onCreate reads the address
 * and the "logo" extra and themes the header, logo and status bar by checking the address for
 * known substrings. It wires the refresh gesture and then calls LoadWeb, which creates the WebView
 * reference that onBackPressed and the refresh listener rely on. While the page loads, the Chrome
 * client updates the progress bar and text. Once progress passes 70 it fades the overlay (ll1) out
 * and the swipe container with the page in.
 */
package com.sylelor.indianrail;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Most view fields are filled in onCreate; wv is filled only when LoadWeb runs.
 */
public class WebviewActivity extends AppCompatActivity {

    WebView wv;
    ProgressBar pb;
    TextView tvp;
    ImageView iv;
    RelativeLayout ll1, rll;
    SwipeRefreshLayout swipe;
    /**
     * Intent extra key under which callers pass the address to load; both onCreate and LoadWeb
     * read it.
     */
    public static final String EXTRA_URL = "extra.url";
    TextView title;

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, so it leaves the activity only when no
        // earlier page is left.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
            // The exit animation is applied only on the leaving path, right after the activity
            // finishes, not on in-page back steps.
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The address is assumed present: every branch below calls contains on it.
        final String iURL = getIntent().getStringExtra(EXTRA_URL);
        // getInt yields 0 when the extra holds no "logo" entry; this image is only a default that
        // a matching branch below replaces.
        int logo = getIntent().getExtras().getInt("logo");

        pb = (ProgressBar) findViewById(R.id.pbr);
        tvp = (TextView) findViewById(R.id.tvp);
        iv = (ImageView) findViewById(R.id.iv);
        ll1 = (RelativeLayout) findViewById(R.id.ll1);
        rll = (RelativeLayout) findViewById(R.id.rll);
        iv.setImageResource(logo);

        // Three API tiers repeat the same substring checks because setStatusBarColor needs
        // Lollipop and the light-status-bar flag needs Marshmallow. Within a tier, checks run in
        // order and the first matching substring wins, so an address containing two of them gets
        // the earlier branch's theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (iURL.contains("amazon")) {
                getWindow().setStatusBarColor(Color.parseColor("#232F3E"));
                rll.setBackgroundColor(Color.parseColor("#232F3E"));
                iv.setImageResource(R.drawable.amazon_web);
            } else if (iURL.contains("2gud")) {
                getWindow().setStatusBarColor(Color.parseColor("#DA2234"));
                rll.setBackgroundColor(Color.parseColor("#DA2234"));
                iv.setImageResource(R.drawable.toogud_web);
            } else if (iURL.contains("flipkart")) {
                getWindow().setStatusBarColor(Color.parseColor("#2874F0"));
                rll.setBackgroundColor(Color.parseColor("#2874F0"));
                iv.setImageResource(R.drawable.flipkart_web);
            } else if (iURL.contains("snapdeal")) {
                getWindow().setStatusBarColor(Color.parseColor("#E40046"));
                rll.setBackgroundColor(Color.parseColor("#E40046"));
                iv.setImageResource(R.drawable.snapdeal_web);
            } else if (iURL.contains("foodpanda")) {
                getWindow().setStatusBarColor(Color.parseColor("#EA5B31"));
                rll.setBackgroundColor(Color.parseColor("#EA5B31"));
                iv.setImageResource(R.drawable.foodpand_web);
            } else if (iURL.contains("bookmyshow")) {
                getWindow().setStatusBarColor(Color.parseColor("#333545"));
                rll.setBackgroundColor(Color.parseColor("#333545"));
                iv.setImageResource(R.drawable.bookmyshow_web);
            } else if (iURL.contains("tatacliq")) {
                getWindow().setStatusBarColor(Color.parseColor("#212121"));
                rll.setBackgroundColor(Color.parseColor("#212121"));
                iv.setImageResource(R.drawable.tata_web);
            } else if (iURL.contains("erail")) {
                getWindow().setStatusBarColor(Color.parseColor("#1976D2"));

            } else {
                // With a white status bar, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR switches the bar's
                // icons to dark ones so they stay visible; only this tier can use that flag.
                getWindow().setStatusBarColor(ContextCompat.getColor(WebviewActivity.this, R.color.whiteColor));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (iURL.contains("amazon")) {
                getWindow().setStatusBarColor(Color.parseColor("#232F3E"));
                rll.setBackgroundColor(Color.parseColor("#232F3E"));
                iv.setImageResource(R.drawable.amazon_web);
            } else if (iURL.contains("2gud")) {
                getWindow().setStatusBarColor(Color.parseColor("#DA2234"));
                rll.setBackgroundColor(Color.parseColor("#DA2234"));
                iv.setImageResource(R.drawable.toogud_web);
            } else if (iURL.contains("flipkart")) {
                getWindow().setStatusBarColor(Color.parseColor("#2874F0"));
                rll.setBackgroundColor(Color.parseColor("#2874F0"));
                iv.setImageResource(R.drawable.flipkart_web);
            } else if (iURL.contains("snapdeal")) {
                getWindow().setStatusBarColor(Color.parseColor("#E40046"));
                rll.setBackgroundColor(Color.parseColor("#E40046"));
                iv.setImageResource(R.drawable.snapdeal_web);
            } else if (iURL.contains("foodpanda")) {
                getWindow().setStatusBarColor(Color.parseColor("#EA5B31"));
                rll.setBackgroundColor(Color.parseColor("#EA5B31"));
                iv.setImageResource(R.drawable.foodpand_web);
            } else if (iURL.contains("bookmyshow")) {
                getWindow().setStatusBarColor(Color.parseColor("#333545"));
                rll.setBackgroundColor(Color.parseColor("#333545"));
                iv.setImageResource(R.drawable.bookmyshow_web);
            } else if (iURL.contains("tatacliq")) {
                getWindow().setStatusBarColor(Color.parseColor("#212121"));
                rll.setBackgroundColor(Color.parseColor("#212121"));
                iv.setImageResource(R.drawable.tata_web);
            } else if (iURL.contains("erail")) {
                getWindow().setStatusBarColor(Color.parseColor("#1976D2"));

            } else {
                // The fallback here uses a different colour resource and no light flag, since that
                // flag does not exist below Marshmallow.
                getWindow().setStatusBarColor(ContextCompat.getColor(WebviewActivity.this, R.color.statusBarColor));

            }
        } else {
            // Below Lollipop the status bar cannot be tinted, so only the header background and
            // logo change, and there is no fallback branch.
            if (iURL.contains("amazon")) {
                rll.setBackgroundColor(Color.parseColor("#232F3E"));
                iv.setImageResource(R.drawable.amazon_web);
            } else if (iURL.contains("2gud")) {
                rll.setBackgroundColor(Color.parseColor("#DA2234"));
                iv.setImageResource(R.drawable.toogud_web);
            } else if (iURL.contains("flipkart")) {
                rll.setBackgroundColor(Color.parseColor("#2874F0"));
                iv.setImageResource(R.drawable.flipkart_web);
            } else if (iURL.contains("snapdeal")) {
                rll.setBackgroundColor(Color.parseColor("#E40046"));
                iv.setImageResource(R.drawable.snapdeal_web);
            } else if (iURL.contains("foodpanda")) {
                rll.setBackgroundColor(Color.parseColor("#EA5B31"));
                iv.setImageResource(R.drawable.foodpand_web);
            } else if (iURL.contains("bookmyshow")) {
                rll.setBackgroundColor(Color.parseColor("#333545"));
                iv.setImageResource(R.drawable.bookmyshow_web);
            } else if (iURL.contains("tatacliq")) {
                rll.setBackgroundColor(Color.parseColor("#212121"));
                iv.setImageResource(R.drawable.tata_web);
            }


        }

        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Offline, the spinner is stopped at once, because no page will load and call
                // onPageFinished to stop it.
                if (!isNetworkAvailable()) {
                    Toast.makeText(WebviewActivity.this.getBaseContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    swipe.setRefreshing(false);
                } else {
                    // Cache is bypassed again before reloading so the refresh fetches fresh
                    // content; onPageFinished later clears the spinner.
                    wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    wv.reload();
                }


            }
        });

        LoadWeb();


    }

    /**
     * Counts a network that is still connecting as available, and returns false when there is no
     * active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Must run after the views in onCreate are found, because its callbacks use pb, tvp, ll1 and
     * swipe, and after the swipe listener is set, since that listener calls wv.
     */
    public void LoadWeb() {
        final String iURL = getIntent().getStringExtra(EXTRA_URL);

        wv = (WebView) findViewById(R.id.wv);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setFocusable(true);
        wv.setFocusableInTouchMode(true);
        wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Pages are fetched without the HTTP cache, while DOM storage, databases and the app cache
        // stay enabled for site scripts.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setDatabaseEnabled(true);
        wv.getSettings().setAppCacheEnabled(true);
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        wv.loadUrl(iURL);


        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is coloured at each page start and made transparent at finish, which
                // shows or hides its fill without changing its visibility.
                pb.getProgressDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb.getProgressDrawable().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN);
                // Ends the pull-to-refresh spinner once a reload started by the refresh listener
                // completes.
                swipe.setRefreshing(false);

            }

        });


        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                pb.setProgress(progress);
                tvp.setText("Loading... " + progress + "%");


                // The visibility test makes the swap run once: after ll1 is GONE it is never shown
                // again. For example, reports of 65 and 70 only update the bar and text, and the
                // first report of 71 or more swaps the views.
                if (progress > 70 && ll1.getVisibility() == View.VISIBLE) {
                    Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                    ll1.setVisibility(View.GONE);
                    ll1.setAnimation(anim);


                    Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    swipe.setVisibility(View.VISIBLE);
                    swipe.setAnimation(anim1);
                    // Resets the page to its top as it fades in.
                    wv.scrollTo(0, 0);


                }

            }
        });


    }

}
