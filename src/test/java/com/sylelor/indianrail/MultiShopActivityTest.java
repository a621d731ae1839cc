/*
 * Drives the category screen the way a user reaches it. Each check launches the main screen, taps
 * a tile of the category grid on its third page, follows the intent that tap starts and lets the
 * main looper run for two seconds. It then reads the toolbar title, the tab titles and the address
 * that each tab page's web view last loaded. The two `open` helpers repeat that path for a single
 * category, and `site` reads one tab's address.
 */
package com.sylelor.indianrail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * The category screen, opened from each of the home page's category tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiShopActivityTest {

    /**
     * Index c is both the grid position tapped and the expected toolbar title, so this order must
     * match the tile order and the rows of TITLES.
     */
    private static final String[] CATEGORIES = {"electronics", "fashion", "food", "travel", "recharge", "car", "property", "social"};

    /**
     * Row c lists category c's tab titles in tab order, and its length is the expected tab count.
     * Rows differ in length, from 4 to 6 entries.
     */
    private static final String[][] TITLES = {
            {"Amazon", "Flipkart", "Snapdeal", "Shopclues", "PayTM Mall", "2GUD"},
            {"Jabong", "Myntra", "Ajio", "Amazon", "Flipkart", "Snapdeal"},
            {"Foodpanda", "Swiggy", "Zomato", "McDonald's", "Domino's Pizza"},
            {"MakeMyTrip", "ClearTrip", "Expedia", "Yatra", "Goibibo", "Trivago"},
            {"PayTM", "BookMyShow", "Freecharge", "Mobikwik"},
            {"CarDekho", "BikeDekho", "CarTrade", "Gaadi", "Zigwheels"},
            {"99Acres", "Magicbricks", "Commonfloor", "Housing", "Makaan"},
            {"Facebook", "Instagram", "Twitter", "Linkedin"}};

    @Test
    public void eachCategoryTileOpensItsTabsEachOnItsOwnSite() {
        MainActivity main = Screens.launch();
        // One main screen serves the whole loop: each tap starts a new intent, and `follow` opens
        // the latest one.
        AdapterView<?> tiles = MainActivityTest.page(main, 2).findViewById(R.id.multiTab);

        for (int c = 0; c < CATEGORIES.length; c++) {
            Screens.tap(tiles, c);
            MultiShopActivity shop = Screens.follow(main);
            // Lets whatever the category screen posts within two seconds run before its tabs and
            // pages are read.
            Screens.idle(2000);

            assertEquals(CATEGORIES[c], ((Toolbar) shop.findViewById(R.id.toolbar)).getTitle().toString());
            TabLayout tabs = shop.findViewById(R.id.tabs);
            assertEquals(TITLES[c].length, tabs.getTabCount());
            Set<String> sites = new HashSet<>();
            for (int t = 0; t < TITLES[c].length; t++) {
                assertEquals(TITLES[c][t], tabs.getTabAt(t).getText().toString());
                // The set keeps each distinct address once, so a repeated address shrinks it.
                sites.add(site(shop, t));
            }
            // The size equals the tab count only if no two tabs loaded the same address. For
            // example, row 2 has 5 titles, so 5 distinct addresses are needed.
            assertEquals(CATEGORIES[c] + " has a site a tab", TITLES[c].length, sites.size());
        }
    }

    @Test
    public void tabsLoadTheSiteTheirTitleNamesForTheirCategory() {
        // Each `open` first asserts the tab's title, so a reordered tab fails there rather than on
        // the address. Some checks compare a whole address and others only a domain fragment.
        assertEquals("https://www.zomato.com", open(2, 2, "Zomato"));
        assertTrue(open(0, 2, "Snapdeal").contains("snapdeal.com"));
        assertTrue(open(1, 2, "Ajio").contains("ajio.com"));
        assertEquals("https://www.2gud.com/?affid=YOUR_AFFILIATE_ID", open(0, 5, "2GUD"));
        assertEquals("https://www.gaadi.com", open(5, 3, "Gaadi"));
        assertEquals("https://www.linkedin.com", open(7, 3, "Linkedin"));
    }

    @Test
    public void selectingATabShowsItsIndex() {
        // Category 3 has six tabs, so tab index 2 exists.
        MultiShopActivity shop = open(3);
        ViewPager pager = shop.findViewById(R.id.container);

        ((TabLayout) shop.findViewById(R.id.tabs)).getTabAt(2).select();
        // The index is zero-based both in the pager and in the text the screen writes into
        // currentTab.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("2", ((TextView) shop.findViewById(R.id.currentTab)).getText().toString());
    }

    /**
     * Opens category `category`, asserts the title of tab `tab` and returns that tab's loaded
     * address.
     */
    private static String open(int category, int tab, String title) {
        MultiShopActivity shop = open(category);
        assertEquals(title, ((TabLayout) shop.findViewById(R.id.tabs)).getTabAt(tab).getText().toString());
        return site(shop, tab);
    }

    /**
     * Launches a fresh main screen on every call, so no state carries over between checks.
     */
    private static MultiShopActivity open(int category) {
        MainActivity main = Screens.launch();
        Screens.tap((AdapterView<?>) MainActivityTest.page(main, 2).findViewById(R.id.multiTab), category);
        MultiShopActivity shop = Screens.follow(main);
        Screens.idle(2000);
        return shop;
    }

    /**
     * `Screens.page` asks the pager's adapter for `getItem(tab)`, and the address is the last one
     * passed to that fragment's `wv`.
     */
    private static String site(MultiShopActivity shop, int tab) {
        MultiFragment page = (MultiFragment) Screens.page(shop, tab);
        return shadowOf(page.wv).getLastLoadedUrl();
    }
}
