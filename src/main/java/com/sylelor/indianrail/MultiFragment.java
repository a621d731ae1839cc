/*
 * Loads one web page into a WebView, picking its address from SITES by two indices: the category
 * that the hosting activity's CAT_TAB extra names, and the tab position that the nested subclass
 * sets. onCreateView inflates the layout, stores the WebView and progress bar in fields, works out
 * the category index and passes the chosen address to loadWebView. loadWebView configures the
 * WebView, starts the load and attaches listeners that drive the progress bar and let the back key
 * step back through the page history. The six nested subclasses differ only in the position their
 * constructor assigns.
 */
package com.sylelor.indianrail;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * One tab of MultiShopActivity: shows in its WebView the site at this tab's position for the
 * category that the activity's CAT_TAB extra names. The nested classes name the positions.
 */
public class MultiFragment extends Fragment {

    /**
     * Categories in the order MultiShopActivity.setupViewPager tests them, and their sites in the
     * order of its tabs. Sites that a grid already opens keep that grid's address.
     */
    static final String[] CATEGORIES = {"electronics", "fashion", "food", "travel", "recharge", "car", "property", "social"};

    /**
     * Row i belongs to CATEGORIES[i] and column j to tab position j. Rows hold six, five or four
     * addresses, so a position must be below the length of its row, or the lookup in onCreateView
     * throws ArrayIndexOutOfBoundsException.
     */
    static final String[][] SITES = {
            {"https://www.amazon.in/ref=as_li_ss_tl?ie=UTF8&linkCode=sl2&tag=YOUR_ASSOCIATE_TAG&linkId=YOUR_LINK_ID",
                    "https://www.flipkart.com/?affid=YOUR_AFFILIATE_ID",
                    "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.snapdeal.com%2F",
                    "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.shopclues.com%2F",
                    "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fpaytmmall.com",
                    "https://www.2gud.com/?affid=YOUR_AFFILIATE_ID"},
            {"https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.jabong.com%2F",
                    "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.myntra.com%2F",
                    "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.ajio.com%2F",
                    "https://www.amazon.in/ref=as_li_ss_tl?ie=UTF8&linkCode=sl2&tag=YOUR_ASSOCIATE_TAG&linkId=YOUR_LINK_ID",
                    "https://www.flipkart.com/?affid=YOUR_AFFILIATE_ID",
                    "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.snapdeal.com%2F"},
            {"https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.foodpanda.in%2F",
                    "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.swiggy.com%2F",
                    "https://www.zomato.com",
                    "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.mcdelivery.co.in%2F",
                    "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fpizzaonline.dominos.co.in%2F"},
            {"https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.makemytrip.com%2Fflights",
                    "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.cleartrip.com%2F",
                    "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.expedia.co.in%2F",
                    "https://www.yatra.com",
                    "http://www.goibibo.com",
                    "https://www.trivago.in"},
            {"https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fpaytm.com",
                    "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fin.bookmyshow.com%2F",
                    "https://www.freecharge.in",
                    "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.mobikwik.com%2F"},
            {"https://www.cardekho.com",
                    "https://www.bikedekho.com",
                    "https://m.cartrade.com",
                    "https://www.gaadi.com",
                    "https://www.zigwheels.com"},
            {"https://www.99acres.com",
                    "https://m.magicbricks.com",
                    "https://www.commonfloor.com/",
                    "https://housing.com",
                    "https://www.makaan.com"},
            {"https://www.facebook.com",
                    "https://www.instagram.com",
                    "https://twitter.com",
                    "https://www.linkedin.com"}
    };

    /**
     * Tab position of this page, set by each nested class.
     */
    int position;
    /**
     * Both views are looked up in onCreateView before loadWebView runs, and loadWebView and its
     * listeners dereference them, so loadWebView needs a created view.
     */
    WebView wv;
    ProgressBar pb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View view = inflater.inflate(R.layout.multi_web_view_fragment, container, false);

        pb = view.findViewById(R.id.pb);
        wv = view.findViewById(R.id.wv);

        // MultiShopActivity only adds these pages for a category it knows, so one matches.
        String catName = getActivity().getIntent().getStringExtra(MultiShopActivity.CAT_TAB);
        // contains is used, not equals, so the first entry of CATEGORIES that occurs anywhere in
        // the extra wins. For an extra of food the loop passes electronics and fashion and stops
        // at 2, and a MultiThreeFragment then loads SITES[2][2].
        int category = 0;
        while (!catName.contains(CATEGORIES[category])) {
            category++;
        }
        loadWebView(SITES[category][position]);

        return view;
    }

    /**
     * Sets the WebView up as CompareFragment does: progress bar tint and progress, and the back
     * key going back in the page history.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void loadWebView(String url) {

        wv.getSettings().setJavaScriptEnabled(true);
        wv.setFocusable(true);
        wv.setFocusableInTouchMode(true);

        wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // With LOAD_NO_CACHE every load bypasses the HTTP cache, while DOM storage, web databases
        // and the app cache set below stay enabled.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setDatabaseEnabled(true);
        wv.getSettings().setAppCacheEnabled(true);

        wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        wv.loadUrl(url);

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is never hidden. It is tinted red while a page loads and transparent
                // once the load finishes, so it vanishes from sight but keeps its space in the
                // layout.
                pb.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb.getProgressDrawable().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN);
            }
        });

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is passed to the bar unchanged.
                pb.setProgress(newProgress);
            }
        });

        wv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int event_code, KeyEvent event) {
                // Only ACTION_UP is handled, so the down and up events of one press step back
                // once, not twice. When there is no history, or for any other key, false lets the
                // event go on to the activity.
                if (event_code == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && wv.canGoBack()) {
                    wv.goBack();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The position is set in a no-argument constructor, so a fragment that the framework recreates
     * through that constructor gets the same position without an arguments bundle.
     */
    public static class MultiOneFragment extends MultiFragment {
        public MultiOneFragment() {
            position = 0;
        }
    }

    public static class MultiTwoFragment extends MultiFragment {
        public MultiTwoFragment() {
            position = 1;
        }
    }

    public static class MultiThreeFragment extends MultiFragment {
        public MultiThreeFragment() {
            position = 2;
        }
    }

    public static class MultiFourFragment extends MultiFragment {
        public MultiFourFragment() {
            position = 3;
        }
    }

    public static class MultiFiveFragment extends MultiFragment {
        public MultiFiveFragment() {
            position = 4;
        }
    }

    public static class MultiSixFragment extends MultiFragment {
        public MultiSixFragment() {
            position = 5;
        }
    }
}
