/*
 * Robolectric tests of the compare screen, opened by clicking the main screen's search box and
 * following the activity that this starts. An anonymous Otto subscriber is registered on the bus
 * from CompareBusStation before each test and unregistered after it. It records each
 * CompareMessage as "search <text>" and each CompareTabNumMessage as "tab <n>". The tests type
 * into the box, send editor actions and select tabs. They check the bus record and the last URL
 * that each shop's WebView loaded, read through Robolectric's WebView shadow.
 */
package com.sylelor.indianrail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The compare search, opened from the main screen's search box, with its six shops on the app's
 * own bus.
 */
@RunWith(RobolectricTestRunner.class)
public class CompareActivityTest {

    /**
     * The query is appended percent-encoded, spaces as %20 and & as %26, as the assertions below
     * show.
     */
    private static final String AMAZON_SEARCH = "https://www.amazon.in/gp/aw/s/ref=nb_sb_noss?k=";

    /** What the screen posts on the bus. */
    private final List<String> posted = new ArrayList<>();
    private final Object listener = new Object() {
        @Subscribe
        public void search(CompareMessage message) {
            posted.add("search " + message.getMsg());
        }

        @Subscribe
        public void tab(CompareTabNumMessage message) {
            posted.add("tab " + message.getMsg());
        }
    };

    @Before
    public void listen() {
        CompareBusStation.getBus().register(listener);
    }

    @After
    public void stopListening() {
        // Unregistering after each test keeps listeners from piling up on the bus that getBus
        // returns.
        CompareBusStation.getBus().unregister(listener);
    }

    @Test
    public void searchKeyLoadsTheSelectedShopsSearchOnce() {
        CompareActivity compare = open();
        WebView amazon = page(compare, 0);

        // The first search loads the search address. Searching the same text again after the page
        // has moved elsewhere loads nothing new. A different text loads again.
        search(compare, "red shoes & bags");
        assertTrue(posted.contains("search red shoes & bags"));
        assertEquals(AMAZON_SEARCH + "red%20shoes%20%26%20bags", shadowOf(amazon).getLastLoadedUrl());

        amazon.loadUrl("https://www.amazon.in/dp/B0001");
        search(compare, "red shoes & bags");
        assertEquals("https://www.amazon.in/dp/B0001", shadowOf(amazon).getLastLoadedUrl());

        search(compare, "tv 32");
        assertEquals(AMAZON_SEARCH + "tv%2032", shadowOf(amazon).getLastLoadedUrl());
    }

    @Test
    public void searchBeforeAnyTabMessageLoadsOnlyTheFirstShop() {
        // Before the delayed tab switch has run, a search reaches only the first shop, and shop 2
        // has loaded no URL at all.
        CompareActivity compare = openBeforeTheTabsSettle();
        search(compare, "tv");
        assertEquals(AMAZON_SEARCH + "tv", shadowOf(page(compare, 0)).getLastLoadedUrl());
        assertNull(shadowOf(page(compare, 2)).getLastLoadedUrl());
    }

    @Test
    public void deleteIconShowsWithTextAndClearsIt() {
        CompareActivity compare = open();
        View delete = compare.findViewById(R.id.delete);
        EditText box = compare.findViewById(R.id.et);
        assertEquals(View.GONE, delete.getVisibility());

        box.setText("phone");
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void changingTabPostsItRecoloursAndSearchesThatShop() {
        CompareActivity compare = open();
        WebView twoGud = page(compare, 2);
        search(compare, "red shoes & bags");
        assertNull(shadowOf(twoGud).getLastLoadedUrl());

        ((TabLayout) compare.findViewById(R.id.tabs)).getTabAt(2).select();
        assertEquals("tab 2", posted.get(posted.size() - 1));
        int red = Color.parseColor("#DA2234");
        assertEquals(red, ((ColorDrawable) compare.findViewById(R.id.appbar).getBackground()).getColor());
        assertEquals(red, compare.getWindow().getStatusBarColor());
        assertNotNull(shadowOf(twoGud).getWebViewClient());
        assertEquals("https://www.2gud.com/search?q=red%20shoes%20%26%20bags", shadowOf(twoGud).getLastLoadedUrl());
    }

    @Test
    public void lazyTabWithoutTextOnlySetsUpItsLandingPage() {
        CompareActivity compare = open();
        WebView snapdeal = page(compare, 3);
        // A shop page that has not been shown yet has no web client.
        assertNull(shadowOf(snapdeal).getWebViewClient());

        ((ViewPager) compare.findViewById(R.id.container)).setCurrentItem(3);
        assertNotNull(shadowOf(snapdeal).getWebViewClient());
        assertEquals("https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.snapdeal.com%2F",
                shadowOf(snapdeal).getLastLoadedUrl());
    }

    @Test
    public void otherEditorActionsPostNothingAndTheBackArrowCloses() {
        CompareActivity compare = open();
        EditText box = compare.findViewById(R.id.et);
        box.setText("phone");
        // Clearing drops whatever was posted while the screen opened, so the check below sees only
        // the editor action.
        posted.clear();

        // Only IME_ACTION_SEARCH posts. IME_ACTION_DONE posts nothing and leaves the screen open.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(posted.isEmpty());
        assertFalse(compare.isFinishing());

        compare.findViewById(R.id.backClose).performClick();
        assertTrue(compare.isFinishing());
    }

    /** Opens the compare screen from the main screen's search box and lets its tabs settle. */
    private static CompareActivity open() {
        CompareActivity compare = openBeforeTheTabsSettle();
        // Runs the delayed tab switch, so the tab messages have been posted before a test starts.
        Screens.idle(200);
        return compare;
    }

    /** Opens the compare screen before its delayed tab switch has posted any tab message. */
    private static CompareActivity openBeforeTheTabsSettle() {
        MainActivity main = Screens.launch();
        main.findViewById(R.id.etext).performClick();
        return Screens.follow(main);
    }

    private static void search(CompareActivity compare, String text) {
        EditText box = compare.findViewById(R.id.et);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The WebView of shop tab {@code index}. */
    private static WebView page(CompareActivity compare, int index) {
        // Screens.page gives the fragment at that pager position, and its view holds the WebView
        // with id wv.
        return Screens.page(compare, index).getView().findViewById(R.id.wv);
    }
}
