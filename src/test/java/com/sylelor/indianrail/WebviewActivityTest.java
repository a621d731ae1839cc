/*
 * Opens the web screen by tapping a tile on a page of a fresh main screen. Checks read the
 * activity's own fields `wv`, `rll` and `ll1` together with Robolectric shadows of the web view,
 * drawables and toasts. The header colour, status bar and logo follow from the address that was
 * loaded, and reported load progress moves the splash and the page. Pull-to-refresh is driven by
 * calling the layout's listener directly, and back presses are checked against a history built on
 * the shadow web view.
 */
package com.sylelor.indianrail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

/**
 * The web screen, opened from a site tile of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void keywordInTheAddressStylesTheHeader() {
        // Tile 1 of page 3 loads an address whose keyword selects a coloured header.
        WebviewActivity web = openTile(3, 1);

        assertEquals("https://www.flipkart.com/?affid=YOUR_AFFILIATE_ID", shadowOf(web.wv).getLastLoadedUrl());
        // The same colour is applied to the header background and to the status bar.
        assertEquals(Color.parseColor("#2874F0"), ((ColorDrawable) web.rll.getBackground()).getColor());
        assertEquals(Color.parseColor("#2874F0"), web.getWindow().getStatusBarColor());
        // Compares resource ids, because `logo` returns the id that the image's drawable was
        // created from.
        assertEquals(R.drawable.flipkart_web, logo(web));
    }

    @Test
    public void addressWithoutKeywordKeepsTheTileLogoOnAWhiteBar() {
        // Tile 0 of page 4 loads an address without a keyword, so the tile's own logo stays.
        WebviewActivity web = openTile(4, 0);

        assertEquals(R.drawable.timesofindia, logo(web));
        assertEquals(Color.WHITE, web.getWindow().getStatusBarColor());
        // The visibility must equal exactly the light status bar flag, which gives dark icons on
        // the white bar.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, web.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void splashGivesWayToThePagePastSeventyPercent() {
        WebviewActivity web = openTile(0, 0);
        WebChromeClient chrome = shadowOf(web.wv).getWebChromeClient();
        View swipe = web.findViewById(R.id.swipe);

        // 70 is the boundary: at 70 the splash `ll1` still shows with its percentage, and at 71 it
        // is gone and the swipe layout shows.
        chrome.onProgressChanged(web.wv, 70);
        assertEquals("Loading... 70%", ((TextView) web.findViewById(R.id.tvp)).getText().toString());
        assertEquals(View.VISIBLE, web.ll1.getVisibility());
        // Only "not visible" is asserted here, so either GONE or INVISIBLE passes.
        assertTrue(swipe.getVisibility() != View.VISIBLE);

        chrome.onProgressChanged(web.wv, 71);
        assertEquals(71, ((ProgressBar) web.findViewById(R.id.pbr)).getProgress());
        assertEquals(View.GONE, web.ll1.getVisibility());
        assertEquals(View.VISIBLE, swipe.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsOnlineAndOnlyToastsOffline() throws Exception {
        WebviewActivity web = openTile(0, 0);
        SwipeRefreshLayout swipe = web.findViewById(R.id.swipe);

        // An online pull reloads once and switches the cache mode to no-cache.
        pull(swipe);
        assertEquals(1, shadowOf(web.wv).getReloadInvocations());
        assertEquals(WebSettings.LOAD_NO_CACHE, web.wv.getSettings().getCacheMode());
        // Any finished page stops the refresh spinner.
        shadowOf(web.wv).getWebViewClient().onPageFinished(web.wv, "https://erail.in/pnr-status");
        assertFalse(swipe.isRefreshing());

        // With no active network, the next pull only toasts and clears the spinner, so the reload
        // count stays 1.
        Screens.offline();
        pull(swipe);
        assertTrue(ShadowToast.showedToast("No Internet Connection"));
        assertFalse(swipe.isRefreshing());
        assertEquals(1, shadowOf(web.wv).getReloadInvocations());
    }

    @Test
    public void backGoesBackInThePageHistoryThenCloses() {
        WebviewActivity web = openTile(0, 0);
        ShadowWebView page = shadowOf(web.wv);
        // Two history entries leave exactly one step back.
        page.pushEntryToHistory("https://erail.in/pnr-status");
        page.pushEntryToHistory("https://erail.in/train-running-status");

        web.onBackPressed();
        // The first back press goes back in the page and keeps the screen open.
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());

        web.onBackPressed();
        // With no earlier entry left, the second press leaves goBack untouched and finishes the
        // screen.
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(web.isFinishing());
    }

    /** Taps tile {@code tile} of page {@code page} of the main screen and opens the web screen. */
    private static WebviewActivity openTile(int page, int tile) {
        // A fresh main screen is launched per call.
        MainActivity main = Screens.launch();
        Screens.tap(MainActivityTest.grid(MainActivityTest.page(main, page)), tile);
        return Screens.follow(main);
    }

    private static int logo(WebviewActivity web) {
        return shadowOf(((ImageView) web.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId();
    }

    /**
     * What a pull down on the page does once it passes the trigger distance: the spinner shows
     * and the layout calls its refresh listener (its slide needs frames that Robolectric does
     * not draw, so the listener is called here).
     */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // `mListener` is a private field of SwipeRefreshLayout, so this reflection depends on that
        // exact field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set first so that the listener sees the state a real pull leaves.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
