/*
 * Shows a different shopping site in a WebView for each tab and runs the same search text on
 * whichever site's tab is current. Each nested fragment registers with the bus from
 * CompareBusStation while resumed. It keeps the latest search text and tab number from the two
 * message types and runs loadOrNot after either one arrives. A fragment acts only when the tab
 * number names it ("0" to "5", and tab "0" also acts when no number has arrived). It loads its
 * search URL only when the text differs from the text it last loaded. The first two fragments
 * configure their WebView and load the home page when the view is made; the other four wait until
 * their tab is first current with the view in place.
 */
package com.sylelor.indianrail;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

/**
 * Base fragment that only inflates the shared layout. MultiOneFragment extends it and so inherits
 * loadWV, while the other five nested fragments extend Fragment directly.
 */
public class CompareFragment extends Fragment {
    private static final String TAG = CompareFragment.class.getSimpleName();

    /**
     * Inflates with attachToRoot false, since the fragment manager adds the returned view to
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.multi_web_view_fragment, container, false);
    }

    /**
     * Only shows a short no-connection toast on the host activity; connectivity is not checked
     * here.
     */
    public void loadWV() {
        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
    }


    /**
     * Page for tab number "0". Like tab "1", it sets up its WebView and loads the home page as
     * soon as the view is created. Unlike all the others, it treats a missing tab number as "0",
     * so search text alone can trigger a search before any tab message arrives.
     */
    public static class MultiOneFragment extends CompareFragment {
        private static final String TAG = MultiOneFragment.class.getSimpleName();

        WebView wv;
        ProgressBar pb;
        /**
         * Text of the search last sent to wv; loadOrNot compares new text against it so that a
         * repeated message does not reload the page.
         */
        String compTextz;
        /**
         * Last tab number received from the bus, stored as text; null until the first tab message.
         */
        String tabNum;
        /**
         * Last search text received from the bus, kept even while this tab is not current so it
         * can be searched once the tab becomes current.
         */
        String matchTextz;
        /**
         * Holds the most recent search URL built by loadOrNot.
         */
        String load_Url;


        /**
         * Finds the progress bar and WebView in the inflated layout, then configures wv and starts
         * the home page load at once, so this tab shows a page before any search text arrives.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.multi_web_view_fragment, container, false);

            pb = view.findViewById(R.id.pb);
            wv = view.findViewById(R.id.wv);

            loadWebView();

            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Registers the @Subscribe handlers below. onResume runs after onCreateView, so wv and
            // pb are already set when a message is delivered.
            CompareBusStation.getBus().register(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Balances the registration in onResume; messages posted while paused are not
            // delivered, so this fragment catches up only when the next text or tab message comes.
            CompareBusStation.getBus().unregister(this);
        }

        /**
         * Called by the bus with new search text; the text is stored even if this tab is not
         * current, and loadOrNot decides whether to search.
         */
        @Subscribe
        public void receivedMessage(CompareMessage compareMessage) {
            matchTextz = compareMessage.getMsg();
            loadOrNot();
        }

        /**
         * Called by the bus with the current tab number; storing it and rerunning loadOrNot lets
         * this tab search already stored text when it becomes current.
         */
        @Subscribe
        public void receivedTabNumMessage(CompareTabNumMessage compareTabNumMessage) {
            tabNum = compareTabNumMessage.getMsg();
            loadOrNot();
        }


        /**
         * Searches only when three things hold: the tab is "0", the text is non-empty, and it
         * differs from compTextz. Example: text "red shoes" with tab "0" loads a search for it,
         * and a second "red shoes" does nothing. Tab "1" leaves the text stored; switching back to
         * "0" then finds it equal to compTextz, so the page is not reloaded.
         */
        public void loadOrNot() {

            // A null or empty tab number counts as "0", so before any tab message this fragment
            // behaves as the current one.
            if (TextUtils.isEmpty(tabNum)) {
                tabNum = "0";
            }

            if (tabNum.equals("0")) {
                if (!TextUtils.isEmpty(matchTextz)) {
                    // Same text as the last load: skip, so repeated messages and tab switches do
                    // not reload the page.
                    if (matchTextz.equals(compTextz)) {
                    } else {
                        // compTextz is set before loading so the next identical message is
                        // recognised.
                        compTextz = matchTextz;
                        // Uri.encode percent-encodes the text so spaces and symbols cannot break
                        // the query; "red shoes" becomes "red%20shoes".
                        load_Url = "https://www.amazon.in/gp/aw/s/ref=nb_sb_noss?k=" + Uri.encode(compTextz);
                        wv.loadUrl(load_Url);
                    }
                }
            }
        }

        /**
         * Configures wv, loads the site home page, then installs the page, progress and key
         * listeners; its only caller is onCreateView. The annotation silences the lint warning for
         * enabling JavaScript.
         */
        @SuppressLint("SetJavaScriptEnabled")
        public void loadWebView() {

            wv.getSettings().setJavaScriptEnabled(true);
            wv.setFocusable(true);
            wv.setFocusableInTouchMode(true);

            // Cached copies are ignored and pages load from the network each time; DOM storage and
            // database stay enabled for the pages' own scripts.
            wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            wv.getSettings().setDomStorageEnabled(true);
            wv.getSettings().setDatabaseEnabled(true);
            wv.getSettings().setAppCacheEnabled(true);

            // Scroll bars are drawn over the content inside the padding, so they take no layout
            // space.
            wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);


            // loads data into the WebView
            wv.loadUrl("https://www.amazon.in/ref=as_li_ss_tl?ie=UTF8&linkCode=sl2&tag=YOUR_ASSOCIATE_TAG&linkId=YOUR_LINK_ID");


            // tints the progress bar while a page loads
            wv.setWebViewClient(new WebViewClient() {
                // Turns the bar red when a page starts; SRC_IN keeps the bar's shape and replaces
                // its colour.
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    pb.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Transparent hides the bar once the page finishes, without changing its
                    // visibility or layout.
                    pb.getProgressDrawable().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN);
                }
            });


            // for progress bar
            wv.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // newProgress runs from 0 to 100 and is copied straight into the bar.
                    pb.setProgress(newProgress);
                }
            });


            // alternative to back button
            wv.setOnKeyListener(new View.OnKeyListener() {
                // Returns true only for a released back key when wv has history, consuming it.
                // Every other key event, including the back key press itself, returns false and
                // goes on to normal handling.
                @Override
                public boolean onKey(View v, int event_code, KeyEvent event) {
                    //if the back key is released and the WebView can navigate back
                    if (event_code == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && wv.canGoBack()) {
                        wv.goBack(); //navigate back in history
                        return true;
                    }
                    // With empty history the back key is not consumed here.
                    return false;
                }
            });

        }

    }


    /**
     * Page for tab number "1", built like the tab "0" fragment except that it extends Fragment
     * directly, searches a different site and has no default for a missing tab number.
     */
    public static class MultiTwoFragment extends Fragment {
        private static final String TAG = MultiTwoFragment.class.getSimpleName();

        WebView wv;
        ProgressBar pb;
        String compTextz;
        String tabNum;
        String matchTextz;
        String load_Url;


        /**
         * As in tab "0", wv is configured and the home page loads as soon as the view exists.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.multi_web_view_fragment, container, false);

            pb = view.findViewById(R.id.pb);
            wv = view.findViewById(R.id.wv);

            loadWebView();

            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Handlers run only between onResume and onPause.
            CompareBusStation.getBus().register(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            CompareBusStation.getBus().unregister(this);
        }

        /**
         * Stores the text and lets loadOrNot decide; with no tab message yet, tabNum is null and
         * nothing loads.
         */
        @Subscribe
        public void receivedMessage(CompareMessage compareMessage) {
            matchTextz = compareMessage.getMsg();
            loadOrNot();
        }

        @Subscribe
        public void receivedTabNumMessage(CompareTabNumMessage compareTabNumMessage) {
            tabNum = compareTabNumMessage.getMsg();
            loadOrNot();
        }


        /**
         * "1".equals(tabNum) is false for null, so unlike tab "0" this fragment stays idle until a
         * tab message names it. Example: text "lamp" arrives first and is stored, and tab "1" then
         * loads the "lamp" search. Tab "1" again finds "lamp" equal to compTextz and skips.
         */
        public void loadOrNot() {

            if ("1".equals(tabNum)) {
                if (!TextUtils.isEmpty(matchTextz)) {
                    if (matchTextz.equals(compTextz)) {
                    } else {
                        // Record the text before loading, so the next identical message is
                        // skipped.
                        compTextz = matchTextz;
                        // The text is percent-encoded by Uri.encode before it is appended as the q
                        // parameter.
                        load_Url = "https://www.flipkart.com/search?q=" + Uri.encode(compTextz);
                        wv.loadUrl(load_Url);
                    }
                }
            }
        }


        /**
         * Same setup as in tab "0", called only from onCreateView.
         */
        @SuppressLint("SetJavaScriptEnabled")
        public void loadWebView() {

            wv.getSettings().setJavaScriptEnabled(true);
            wv.setFocusable(true);
            wv.setFocusableInTouchMode(true);

            wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            wv.getSettings().setDomStorageEnabled(true);
            wv.getSettings().setDatabaseEnabled(true);
            wv.getSettings().setAppCacheEnabled(true);

            wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);


            // loads data into the WebView
            wv.loadUrl("https://www.flipkart.com/?affid=YOUR_AFFILIATE_ID");


            // tints the progress bar while a page loads
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Red while a page loads.
                    pb.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Transparent once it is done.
                    pb.getProgressDrawable().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN);
                }
            });


            // for progress bar
            wv.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Mirrors load progress, 0 to 100, in pb.
                    pb.setProgress(newProgress);
                }
            });


            // alternative to back button
            wv.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int event_code, KeyEvent event) {
                    //if the back key is released and the WebView can navigate back
                    if (event_code == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && wv.canGoBack()) {
                        // Consumes the released back key only when wv can go back.
                        wv.goBack(); //navigate back in history
                        return true;
                    }
                    return false;
                }
            });

        }

    }


    /**
     * Page for tab number "2". Setup is lazy: the WebView gets its settings, listeners and home
     * page only the first time its tab is current after the view is made, tracked by the loaded
     * flag.
     */
    public static class MultiThreeFragment extends Fragment {
        private static final String TAG = MultiThreeFragment.class.getSimpleName();

        WebView wv;
        ProgressBar pb;
        String compTextz;
        /**
         * Either "y" (setup pending) or "n" (done); it is set in onCreateView, so it is never null
         * once the bus handlers can run.
         */
        String loaded;
        String tabNum;
        String matchTextz;
        String load_Url;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.multi_web_view_fragment, container, false);

            pb = view.findViewById(R.id.pb);
            wv = view.findViewById(R.id.wv);

            // "y" means setup is still pending. It is reset on every view creation, so a recreated
            // view is configured again on its next selection. The new view has loaded no search
            // yet, so the last text is forgotten and loads again.
            loaded = "y";
            compTextz = null;

            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            CompareBusStation.getBus().register(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            CompareBusStation.getBus().unregister(this);
        }

        @Subscribe
        public void receivedMessage(CompareMessage compareMessage) {
            matchTextz = compareMessage.getMsg();
            loadOrNot();
        }

        @Subscribe
        public void receivedTabNumMessage(CompareTabNumMessage compareTabNumMessage) {
            tabNum = compareTabNumMessage.getMsg();
            loadOrNot();
        }


        /**
         * With tab "2" current, empty text only finishes pending setup, which shows the home page.
         * New text first finishes pending setup if needed, then loads the search. Example: on a
         * fresh view, text "mug" with tab "2" moves loaded from "y" to "n", and loadWebView issues
         * the home page request followed by the "mug" search request. Another "mug" then changes
         * nothing.
         */
        public void loadOrNot() {

            if ("2".equals(tabNum)) {
                // No text yet: show only the home page, and only if setup has not happened on this
                // view.
                if (TextUtils.isEmpty(matchTextz)) {

                    if (loaded.equals("y")) {
                        loaded = "n";
                        loadWebView();
                    }

                } else {

                    // Same text as the last load on this view: nothing to do.
                    if (matchTextz.equals(compTextz)) {
                    } else {
                        // Setup runs first so settings and listeners are in place when the search
                        // loads; its home page request is issued before the search request.
                        if (loaded.equals("y")) {
                            loaded = "n";
                            loadWebView();
                        }

                        compTextz = matchTextz;
                        load_Url = "https://www.2gud.com/search?q=" + Uri.encode(compTextz);
                        // The encoded text goes in the q parameter.
                        wv.loadUrl(load_Url);
                    }
                }
            }
        }


        /**
         * Called at most once per view, from loadOrNot, when loaded switches from "y" to "n".
         */
        @SuppressLint("SetJavaScriptEnabled")
        public void loadWebView() {

            wv.getSettings().setJavaScriptEnabled(true);
            wv.setFocusable(true);
            wv.setFocusableInTouchMode(true);

            wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            wv.getSettings().setDomStorageEnabled(true);
            wv.getSettings().setDatabaseEnabled(true);
            wv.getSettings().setAppCacheEnabled(true);

            wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);


            // loads data into the WebView
            wv.loadUrl("https://www.2gud.com/?affid=YOUR_AFFILIATE_ID");


            // tints the progress bar while a page loads
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Red while a page loads.
                    pb.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Transparent once it has finished.
                    pb.getProgressDrawable().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN);
                }
            });


            // for progress bar
            wv.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    pb.setProgress(newProgress);
                }
            });


            // alternative to back button
            wv.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int event_code, KeyEvent event) {
                    //if the back key is released and the WebView can navigate back
                    if (event_code == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && wv.canGoBack()) {
                        // Only a released back key with history is consumed.
                        wv.goBack(); //navigate back in history
                        return true;
                    }
                    return false;
                }
            });

        }

    }


    /**
     * Page for tab number "3", with the same lazy setup as tab "2". Its home page goes through a
     * redirect URL that carries the site address percent-encoded in its url parameter.
     */
    public static class MultiFourFragment extends Fragment {
        private static final String TAG = MultiFourFragment.class.getSimpleName();

        WebView wv;
        ProgressBar pb;
        String compTextz;
        /**
         * Setup flag: "y" until loadWebView has run on this view, then "n".
         */
        String loaded;
        String tabNum;
        String matchTextz;
        String load_Url;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.multi_web_view_fragment, container, false);

            pb = view.findViewById(R.id.pb);
            wv = view.findViewById(R.id.wv);

            // "y" means setup is still pending, and the last text is forgotten, as in tab "2".
            loaded = "y";
            compTextz = null;

            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            CompareBusStation.getBus().register(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            CompareBusStation.getBus().unregister(this);
        }

        @Subscribe
        public void receivedMessage(CompareMessage compareMessage) {
            matchTextz = compareMessage.getMsg();
            loadOrNot();
        }

        @Subscribe
        public void receivedTabNumMessage(CompareTabNumMessage compareTabNumMessage) {
            tabNum = compareTabNumMessage.getMsg();
            loadOrNot();
        }


        /**
         * Same flow as tab "2": empty text only completes pending setup, while new text completes
         * it if needed and then loads the search.
         */
        public void loadOrNot() {

            if ("3".equals(tabNum)) {
                if (TextUtils.isEmpty(matchTextz)) {

                    if (loaded.equals("y")) {
                        loaded = "n";
                        loadWebView();
                    }

                } else {

                    // Repeated text is skipped.
                    if (matchTextz.equals(compTextz)) {
                    } else {
                        if (loaded.equals("y")) {
                            loaded = "n";
                            loadWebView();
                        }

                        // Remember the text before loading so repeats are skipped.
                        compTextz = matchTextz;
                        // Here the encoded text goes in the keyword parameter rather than q.
                        load_Url = "https://www.snapdeal.com/search?keyword=" + Uri.encode(compTextz);
                        wv.loadUrl(load_Url);
                    }

                }
            }
        }


        /**
         * Runs once per view, the first time tab "3" is current with the view in place.
         */
        @SuppressLint("SetJavaScriptEnabled")
        public void loadWebView() {

            wv.getSettings().setJavaScriptEnabled(true);
            wv.setFocusable(true);
            wv.setFocusableInTouchMode(true);

            wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            wv.getSettings().setDomStorageEnabled(true);
            wv.getSettings().setDatabaseEnabled(true);
            wv.getSettings().setAppCacheEnabled(true);

            wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);


            // loads data into the WebView
            wv.loadUrl("https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.snapdeal.com%2F");


            // tints the progress bar while a page loads
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    pb.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Hides the bar once loading ends.
                    pb.getProgressDrawable().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN);
                }
            });


            // for progress bar
            wv.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    pb.setProgress(newProgress);
                }
            });


            // alternative to back button
            wv.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int event_code, KeyEvent event) {
                    //if the back key is released and the WebView can navigate back
                    if (event_code == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && wv.canGoBack()) {
                        wv.goBack(); //navigate back in history
                        return true;
                    }
                    // Other keys, and back with no history, are not consumed.
                    return false;
                }
            });

        }

    }


    /**
     * Page for tab number "4", identical in flow to tabs "2" and "3"; only its home page and
     * search URL differ.
     */
    public static class MultiFiveFragment extends Fragment {
        private static final String TAG = MultiFiveFragment.class.getSimpleName();

        WebView wv;
        ProgressBar pb;
        String compTextz;
        /**
         * Set to "y" on every view creation and switched to "n" by the first setup.
         */
        String loaded;
        String tabNum;
        String matchTextz;
        String load_Url;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.multi_web_view_fragment, container, false);

            pb = view.findViewById(R.id.pb);
            wv = view.findViewById(R.id.wv);

            // "y" means setup is still pending, and the last text is forgotten, as in tab "2".
            loaded = "y";
            compTextz = null;

            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            CompareBusStation.getBus().register(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            CompareBusStation.getBus().unregister(this);
        }

        @Subscribe
        public void receivedMessage(CompareMessage compareMessage) {
            matchTextz = compareMessage.getMsg();
            loadOrNot();
        }

        @Subscribe
        public void receivedTabNumMessage(CompareTabNumMessage compareTabNumMessage) {
            tabNum = compareTabNumMessage.getMsg();
            loadOrNot();
        }


        /**
         * Acts only when "4".equals(tabNum); null and other tab numbers leave the stored text in
         * place for later.
         */
        public void loadOrNot() {

            if ("4".equals(tabNum)) {
                if (TextUtils.isEmpty(matchTextz)) {
                    if (loaded.equals("y")) {
                        loaded = "n";
                        loadWebView();
                    }
                } else {
                    // Repeated text on this view does nothing.
                    if (matchTextz.equals(compTextz)) {
                    } else {
                        // First setup happens here if the tab became current with text already
                        // waiting.
                        if (loaded.equals("y")) {
                            loaded = "n";
                            loadWebView();
                        }

                        compTextz = matchTextz;
                        // The search text, percent-encoded, is the q parameter.
                        load_Url = "https://www.shopclues.com/search?q=" + Uri.encode(compTextz);
                        wv.loadUrl(load_Url);
                    }
                }
            }
        }


        /**
         * Guarded by loaded in loadOrNot, so it runs once per view.
         */
        @SuppressLint("SetJavaScriptEnabled")
        public void loadWebView() {

            wv.getSettings().setJavaScriptEnabled(true);
            wv.setFocusable(true);
            wv.setFocusableInTouchMode(true);

            wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            wv.getSettings().setDomStorageEnabled(true);
            wv.getSettings().setDatabaseEnabled(true);
            wv.getSettings().setAppCacheEnabled(true);

            wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);


            // loads data into the WebView
            wv.loadUrl("https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.shopclues.com%2F");


            // tints the progress bar while a page loads
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    pb.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    pb.getProgressDrawable().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN);
                }
            });


            // for progress bar
            wv.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Keeps pb in step with load progress.
                    pb.setProgress(newProgress);
                }
            });


            // alternative to back button
            wv.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int event_code, KeyEvent event) {
                    //if the back key is released and the WebView can navigate back
                    if (event_code == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && wv.canGoBack()) {
                        wv.goBack(); //navigate back in history
                        return true;
                    }
                    return false;
                }
            });

        }

    }


    /**
     * Page for tab number "5", the last of the six, with the same lazy flow as tabs "2" to "4" and
     * its own search site.
     */
    public static class MultiSixFragment extends Fragment {
        private static final String TAG = MultiSixFragment.class.getSimpleName();

        WebView wv;
        ProgressBar pb;
        String compTextz;
        /**
         * Setup flag as in the other lazy tabs.
         */
        String loaded;
        String tabNum;
        String matchTextz;
        String load_Url;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.multi_web_view_fragment, container, false);

            pb = view.findViewById(R.id.pb);
            wv = view.findViewById(R.id.wv);

            // "y" means setup is still pending, and the last text is forgotten, as in tab "2".
            loaded = "y";
            compTextz = null;

            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            CompareBusStation.getBus().register(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            CompareBusStation.getBus().unregister(this);
        }

        @Subscribe
        public void receivedMessage(CompareMessage compareMessage) {
            matchTextz = compareMessage.getMsg();
            loadOrNot();
        }

        @Subscribe
        public void receivedTabNumMessage(CompareTabNumMessage compareTabNumMessage) {
            tabNum = compareTabNumMessage.getMsg();
            loadOrNot();
        }


        /**
         * Example: with tab "5" current and text "kettle", the first call runs setup and loads the
         * "kettle" search. A later empty text does nothing, since loaded is already "n".
         */
        public void loadOrNot() {

            if ("5".equals(tabNum)) {
                if (TextUtils.isEmpty(matchTextz)) {
                    if (loaded.equals("y")) {
                        loaded = "n";
                        loadWebView();
                    }
                } else {
                    if (matchTextz.equals(compTextz)) {
                    } else {
                        // Setup first, then the search.
                        if (loaded.equals("y")) {
                            loaded = "n";
                            loadWebView();
                        }

                        compTextz = matchTextz;
                        // Percent-encoded text in the q parameter of the search path.
                        load_Url = "https://paytmmall.com/shop/search?q=" + Uri.encode(compTextz);
                        wv.loadUrl(load_Url);
                    }
                }
            }
        }


        /**
         * Configures this view's WebView once; a recreated view starts over with loaded at "y".
         */
        @SuppressLint("SetJavaScriptEnabled")
        public void loadWebView() {

            wv.getSettings().setJavaScriptEnabled(true);
            wv.setFocusable(true);
            wv.setFocusableInTouchMode(true);

            wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            wv.getSettings().setDomStorageEnabled(true);
            wv.getSettings().setDatabaseEnabled(true);
            wv.getSettings().setAppCacheEnabled(true);

            wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);


            // loads data into the WebView
            wv.loadUrl("https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fpaytmmall.com");


            // tints the progress bar while a page loads
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Red tint at page start.
                    pb.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    pb.getProgressDrawable().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN);
                }
            });


            // for progress bar
            wv.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    pb.setProgress(newProgress);
                }
            });


            // alternative to back button
            wv.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int event_code, KeyEvent event) {
                    //if the back key is released and the WebView can navigate back
                    if (event_code == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && wv.canGoBack()) {
                        wv.goBack(); //navigate back in history
                        return true;
                    }
                    // Unconsumed events go on to normal key handling.
                    return false;
                }
            });

        }

    }
}
