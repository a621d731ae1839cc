package com.sylelor.indianrail;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts screens the way the app starts them: the launcher from the package manager's launch
 * intent, every other screen from the intent that the previous screen started.
 */
final class Screens {

    private Screens() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity, with its delayed set-up run. */
    static MainActivity launch() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertNotNull("the manifest names a launcher", intent);
        MainActivity main = (MainActivity) start(intent);
        idle(300);
        return main;
    }

    /** Starts the activity that the given intent names, as the system would. */
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent that the screen started last, or null. */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen that the given screen started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        Intent next = started(from);
        assertNotNull("a screen was started", next);
        T screen = (T) start(next);
        idle(0);
        return screen;
    }

    /** Selects an item of the main screen's drawer. */
    static void drawerItem(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** Page {@code index} of a screen's pager. */
    static Fragment page(Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.container);
        return ((SectionsPageAdapter) pager.getAdapter()).getItem(index);
    }

    /** A tap on tile {@code position} of a grid. */
    static void tap(AdapterView<?> grid, int position) {
        View tile = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(tile, position, position);
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Lets a sliding view (the drawer) finish its slide: Robolectric draws no frames, and a
     * slide moves on when its view is drawn, which calls computeScroll.
     */
    static void settle(View sliding) {
        for (int frame = 0; frame < 50; frame++) {
            idle(16);
            sliding.computeScroll();
        }
    }

    /** Runs what the main thread has due within the next {@code millis}. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
