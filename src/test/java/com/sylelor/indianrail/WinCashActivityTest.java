/*
 * Checks the share screen reached from the drawer and from the main toolbar menu. Before each
 * test, Robolectric is told to reject starts that no registered activity handles, and a chooser
 * handler is registered under "android". Tests read share intents from the main screen's started
 * queue. `install` adds a package with one activity and one intent filter, so a tile either
 * targets its package or falls back to a chooser. The name and mobile number persist in shared
 * preferences between visits.
 */
package com.sylelor.indianrail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.widget.AdapterView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The share screen, opened from the drawer and the options menu. Robolectric's package manager
 * stands in for the apps that are installed; the system's chooser always is.
 */
@RunWith(RobolectricTestRunner.class)
public class WinCashActivityTest {

    private MainActivity main;

    @Before
    public void launch() throws Exception {
        // With activity checking on, an intent that nothing resolves fails to start, so every
        // intent checked here must match a registered filter.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        install("android", Intent.ACTION_CHOOSER);
        main = Screens.launch();
    }

    @Test
    public void nameAndMobileAreKeptForTheNextVisit() {
        WinCashActivity share = openFromDrawer();
        ((EditText) share.findViewById(R.id.name)).setText("Asha");
        ((EditText) share.findViewById(R.id.mobnum)).setText("9876543210");
        // Typing alone stores the mobile number under "mon" in "sharedPrefs", so saving happens
        // before the screen finishes.
        assertEquals("9876543210", Screens.context()
                .getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getString("mon", null));
        share.finish();

        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.share_tool, 0);
        // Opening the screen again from the toolbar menu refills both fields from what was stored.
        WinCashActivity again = Screens.follow(main);
        assertEquals("Asha", ((EditText) again.findViewById(R.id.name)).getText().toString());
        assertEquals("9876543210", ((EditText) again.findViewById(R.id.mobnum)).getText().toString());
    }

    @Test
    public void shareTilesTargetTheirAppsWhenInstalled() throws Exception {
        // Registers three packages that take ACTION_SEND on plain text, which lets tiles 0 to 2
        // resolve to them.
        install("com.whatsapp", Intent.ACTION_SEND);
        install("com.facebook.lite", Intent.ACTION_SEND);
        install("com.google.android.gm", Intent.ACTION_SEND);
        AdapterView<?> tiles = openFromDrawer().findViewById(R.id.share);

        Screens.tap(tiles, 0);
        Intent whatsApp = Screens.started(main);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(main.shareString, whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        Screens.tap(tiles, 1);
        Intent facebook = Screens.started(main);
        assertEquals("com.facebook.lite", facebook.getPackage());
        // Tile 1 shares only the store link, not `shareString`.
        assertEquals("https://play.google.com/store/apps/details?id=com.sylelor.indianrail",
                facebook.getStringExtra(Intent.EXTRA_TEXT));

        Screens.tap(tiles, 2);
        Intent gmail = Screens.started(main);
        assertEquals("com.google.android.gm", gmail.getPackage());
        assertEquals(main.shareString, gmail.getStringExtra(Intent.EXTRA_TEXT));

        Screens.tap(tiles, 3);
        // Tile 3 always goes through the chooser.
        assertChooser(Screens.started(main));
    }

    @Test
    public void shareTilesFallBackToTheChooserWhenTheirAppIsMissing() {
        WinCashActivity share = openFromDrawer();
        AdapterView<?> tiles = share.findViewById(R.id.share);

        // None of those packages is registered here, so tiles 0 to 2 fall back to the chooser.
        for (int tile = 0; tile < 3; tile++) {
            Screens.tap(tiles, tile);
            assertChooser(Screens.started(main));
        }

        ((Toolbar) share.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.share, 0);
        assertChooser(Screens.started(main));
    }

    private WinCashActivity openFromDrawer() {
        Screens.drawerItem(main, R.id.nav_win);
        return Screens.follow(main);
    }

    /**
     * A chooser wraps a SEND intent in EXTRA_INTENT, and its text must contain "Install Now".
     */
    private void assertChooser(Intent intent) {
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Install Now"));
    }

    /** Installs a stand-in app with one screen that takes the given action on text. */
    private static void install(String pkg, String action) throws Exception {
        ShadowPackageManager packages = shadowOf(Screens.context().getPackageManager());
        // The activity's class name is the package name plus ".Screen".
        ComponentName screen = new ComponentName(pkg, pkg + ".Screen");
        packages.addActivityIfNotPresent(screen);
        IntentFilter filter = new IntentFilter(action);
        // An implicit start only matches filters in the default category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Only SEND filters get the text/plain type, so the chooser filter matches intents that
        // carry no data.
        if (Intent.ACTION_SEND.equals(action)) {
            filter.addDataType("text/plain");
        }
        packages.addIntentFilterForActivity(screen, filter);
    }
}
