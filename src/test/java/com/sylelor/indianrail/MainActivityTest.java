/*
 * Robolectric tests of the main screen, started through Screens.launch as from the launcher. They
 * tap grid tiles, bottom items, drawer items and menu actions, then check the intent that
 * Screens.started reports and the extras the web screen receives under "extra.url" and "logo".
 * ShadowToast counts the toasts, including the no-connection toast after Screens.offline. The
 * saved page index is read and written in the "sharePrefs" preferences under "tabnum", as a
 * string.
 */
package com.sylelor.indianrail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's pages, drawer and menus, run from the launcher as a user runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The toast that is expected whenever the device has no connection.
     */
    private static final String OFFLINE = "No Internet Connection";

    @Test
    public void startOfflineToasts() {
        // Going offline before launch makes the screen toast as it starts.
        Screens.offline();
        Screens.launch();
        assertTrue(ShadowToast.showedToast(OFFLINE));
    }

    @Test
    public void savedPageReopensWithItsBottomItem() {
        // The index is written and committed before launch, so the screen finds it as it starts.
        // Page 3 pairs with navigation4, since bottom item ids count from one.
        prefs().edit().putString("tabnum", "3").commit();
        MainActivity main = Screens.launch();

        assertEquals(3, pager(main).getCurrentItem());
        assertEquals(R.id.navigation4, bottom(main).getSelectedItemId());
    }

    @Test
    public void bottomItemAndPagerStayInStepAndThePageIsSaved() {
        MainActivity main = Screens.launch();

        // A bottom item moves the pager, and moving the pager selects the matching bottom item and
        // saves its index as a string.
        bottom(main).setSelectedItemId(R.id.navigation2);
        assertEquals(1, pager(main).getCurrentItem());

        pager(main).setCurrentItem(4);
        assertEquals(R.id.navigation5, bottom(main).getSelectedItemId());
        assertEquals("4", prefs().getString("tabnum", null));
    }

    @Test
    public void siteTilesOpenTheWebScreenWithTheirAddressAndLogo() {
        MainActivity main = Screens.launch();

        // Pages 0, 1, 3 and 4 each have one grid with id gridview. Page 2 holds several grids
        // under other ids: deals, food_frame, car_frame, multiTab and tools.
        assertTileOpens(main, grid(page(main, 0)), 0, "https://erail.in/pnr-status", R.drawable.ic_pnrstatus);
        assertTileOpens(main, grid(page(main, 1)), 5, "https://www.irctc.co.in", R.drawable.irctc);
        assertTileOpens(main, grid(page(main, 3)), 1, "https://www.flipkart.com/?affid=YOUR_AFFILIATE_ID", R.drawable.flipkart);
        assertTileOpens(main, grid(page(main, 4)), 0, "https://m.timesofindia.com", R.drawable.timesofindia);
        assertTileOpens(main, (AdapterView<?>) page(main, 2).findViewById(R.id.deals), 7,
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.myntra.com%2Fdeal-of-the-day",
                R.drawable.myntra);
        assertTileOpens(main, grid(page(main, 2).findViewById(R.id.food_frame)), 2, "https://www.zomato.com", R.drawable.zomato);
    }

    @Test
    public void siteTilesOfflineOnlyToast() {
        MainActivity main = Screens.launch();
        // Going offline after launch makes each of the four taps toast once and start nothing.
        Screens.offline();

        Screens.tap(grid(page(main, 0)), 0);
        Screens.tap((AdapterView<?>) page(main, 2).findViewById(R.id.deals), 0);
        Screens.tap(grid(page(main, 2).findViewById(R.id.car_frame)), 0);
        Screens.tap((AdapterView<?>) page(main, 2).findViewById(R.id.multiTab), 0);

        assertEquals(4, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(OFFLINE));
        assertNull(Screens.started(main));
    }

    @Test
    public void homeToolsOpenTheCalculatorTabsAndTheSpeedTest() {
        MainActivity main = Screens.launch();
        AdapterView<?> tools = page(main, 2).findViewById(R.id.tools);

        int[] icons = {R.drawable.calculator, R.drawable.emi, R.drawable.loan};
        for (int i = 0; i < 3; i++) {
            // Builds the tile's view from the adapter to read which drawable its icon was created
            // from.
            ImageView icon = tools.getAdapter().getView(i, null, tools).findViewById(R.id.sgviv);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            Screens.tap(tools, i);
            Intent intent = Screens.started(main);
            assertEquals(EMIActivity.class.getName(), intent.getComponent().getClassName());
            // The tab index travels as a string extra, "0" to "2", matching the drawer items
            // below.
            assertEquals(String.valueOf(i), intent.getStringExtra("cat.tab"));
        }
        Screens.tap(tools, 3);
        Intent speed = Screens.started(main);
        assertEquals(WebviewActivity.class.getName(), speed.getComponent().getClassName());
        assertEquals("https://fast.com/", speed.getStringExtra("extra.url"));
        assertEquals(R.drawable.ic_speed_nav, speed.getIntExtra("logo", 0));

        // Offline, a calculator tool still starts its screen without a toast, while the speed test
        // starts nothing and toasts.
        Screens.offline();
        Screens.tap(tools, 0);
        assertEquals(EMIActivity.class.getName(), Screens.started(main).getComponent().getClassName());
        assertEquals(0, ShadowToast.shownToastCount());
        Screens.tap(tools, 3);
        assertNull(Screens.started(main));
        assertTrue(ShadowToast.showedToast(OFFLINE));
    }

    @Test
    public void drawerItemsStartTheirScreensAndCloseTheDrawer() {
        MainActivity main = Screens.launch();

        assertEquals(CompareActivity.class.getName(), drawerItem(main, R.id.nav_search).getComponent().getClassName());
        assertEquals(WinCashActivity.class.getName(), drawerItem(main, R.id.nav_win).getComponent().getClassName());
        assertEquals(WhatsappActivity.class.getName(), drawerItem(main, R.id.nav_wptonum).getComponent().getClassName());
        int[] calculators = {R.id.nav_calculator, R.id.nav_emi, R.id.nav_loan};
        for (int i = 0; i < 3; i++) {
            Intent intent = drawerItem(main, calculators[i]);
            assertEquals(EMIActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(i), intent.getStringExtra("cat.tab"));
        }
        assertWebScreen(drawerItem(main, R.id.nav_speedtest), "https://fast.com/", R.drawable.ic_speed_nav);
        assertWebScreen(drawerItem(main, R.id.nav_translate), "https://translate.google.co.in/m/translate", R.drawable.ic_translate_nav);
        assertWebScreen(drawerItem(main, R.id.nav_dictionary), "http://www.shabdkosh.com/", R.drawable.book);

        // Rate opens the store page with ACTION_VIEW. Share wraps an ACTION_SEND in a chooser
        // whose text ends with that same store address.
        Intent rate = drawerItem(main, R.id.nav_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.sylelor.indianrail", rate.getDataString());

        Intent chooser = drawerItem(main, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(rate.getDataString()));
    }

    @Test
    public void drawerSpeedTestOfflineOnlyToasts() {
        MainActivity main = Screens.launch();
        Screens.offline();

        // Offline, the speed test item starts nothing and only toasts.
        assertNull(drawerItem(main, R.id.nav_speedtest));
        assertTrue(ShadowToast.showedToast(OFFLINE));
    }

    @Test
    public void flashLightTurnsTheTorchOnAndOffWithItsIcon() throws Exception {
        // A camera with id "0" is registered before launch so that the screen finds a torch to
        // switch. Each flash action flips the torch and swaps the icon.
        CameraManager cameras = (CameraManager) Screens.context().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        MainActivity main = Screens.launch();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        MenuItem flash = menu.findItem(R.id.back_flash);

        menu.performIdentifierAction(R.id.back_flash, 0);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.ic_flash_on_black_24dp, shadowOf(flash.getIcon()).getCreatedFromResId());

        menu.performIdentifierAction(R.id.back_flash, 0);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.ic_flash_off_black_24dp, shadowOf(flash.getIcon()).getCreatedFromResId());

        // The share_tool menu action opens the same screen as the drawer's win item.
        menu.performIdentifierAction(R.id.share_tool, 0);
        assertEquals(WinCashActivity.class.getName(), Screens.started(main).getComponent().getClassName());
    }

    @Test
    public void backClosesTheDrawerThenExitsOnASecondPressWithinThreeSeconds() {
        MainActivity main = Screens.launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        main.findViewById(R.id.navtoggle).performClick();
        Screens.settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it and shows no toast.
        main.onBackPressed();
        Screens.settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(0, ShadowToast.shownToastCount());

        // The clock is not advanced between these two presses, so the second one falls within the
        // window, finishes the screen and adds no toast, which keeps the count at one.
        main.onBackPressed();
        assertEquals("Press again to Exit App", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Opens the drawer, selects an item and returns what it started; the drawer is closed. */
    private static Intent drawerItem(MainActivity main, int id) {
        // Each call opens the drawer itself and checks that it is open, then closed after the item
        // is picked, before returning the started intent.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.navtoggle).performClick();
        Screens.settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Screens.drawerItem(main, id);
        Screens.settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return Screens.started(main);
    }

    private static void assertTileOpens(MainActivity main, AdapterView<?> grid, int tile, String url, int logo) {
        Screens.tap(grid, tile);
        assertWebScreen(Screens.started(main), url, logo);
    }

    private static void assertWebScreen(Intent intent, String url, int logo) {
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("extra.url"));
        // getIntExtra defaults to 0, so a missing logo extra fails against any real resource id.
        assertEquals(logo, intent.getIntExtra("logo", 0));
    }

    private static SharedPreferences prefs() {
        return Screens.context().getSharedPreferences("sharePrefs", Context.MODE_PRIVATE);
    }

    private static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.container);
    }

    private static BottomNavigationView bottom(MainActivity main) {
        return main.findViewById(R.id.navigation);
    }

    /**
     * Package-private so that other tests can reach pages and their grids.
     */
    static View page(MainActivity main, int index) {
        return Screens.page(main, index).getView();
    }

    static AdapterView<?> grid(View page) {
        return page.findViewById(R.id.gridview);
    }
}
