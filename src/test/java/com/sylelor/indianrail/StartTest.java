/*
 * Launches the app from its launch intent and checks the main screen's pager, tabs and bottom
 * navigation. It then opens each secondary screen from the control the app uses and checks that
 * the expected class is shown and not finishing. Each `follow` reads the intent that the main
 * screen started most recently, so every opening step must come straight after its click, tap or
 * drawer action.
 */
package com.sylelor.indianrail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts from its launcher and every screen opens the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsFivePagesWithTabsAndBottomNavigation() {
        MainActivity main = Screens.launch();

        ViewPager pager = main.findViewById(R.id.container);
        // The pager, the tab strip and the bottom menu each hold five entries.
        assertEquals(5, pager.getAdapter().getCount());
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            // Tab labels are one-based while indices are zero-based: index 0 must read "1".
            assertEquals(String.valueOf(i + 1), tabs.getTabAt(i).getText().toString());
        }
        BottomNavigationView bottom = main.findViewById(R.id.navigation);
        assertEquals(5, bottom.getMenu().size());
        // The bottom navigation starts on its first item.
        assertEquals(R.id.navigation1, bottom.getSelectedItemId());
    }

    @Test
    public void everyScreenOpensFromWhereTheAppOpensIt() {
        MainActivity main = Screens.launch();

        // Clicking etext opens the compare screen.
        main.findViewById(R.id.etext).performClick();
        assertOpen(Screens.follow(main), CompareActivity.class);

        Screens.drawerItem(main, R.id.nav_emi);
        assertOpen(Screens.follow(main), EMIActivity.class);

        // `findViewById` searches the whole hierarchy, so the grid is found without picking its
        // pager page first.
        Screens.tap((AdapterView<?>) main.findViewById(R.id.multiTab), 0);
        assertOpen(Screens.follow(main), MultiShopActivity.class);

        Screens.tap((AdapterView<?>) main.findViewById(R.id.deals), 0);
        assertOpen(Screens.follow(main), WebviewActivity.class);

        Screens.drawerItem(main, R.id.nav_wptonum);
        assertOpen(Screens.follow(main), WhatsappActivity.class);

        Screens.drawerItem(main, R.id.nav_win);
        assertOpen(Screens.follow(main), WinCashActivity.class);
    }

    /**
     * The screen must be exactly the given class, not finishing, and its decor view must be shown.
     */
    private static void assertOpen(Activity screen, Class<?> type) {
        assertEquals(type, screen.getClass());
        assertFalse(screen.isFinishing());
        assertTrue(screen.getWindow().getDecorView().isShown());
    }
}
