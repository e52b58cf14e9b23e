/*
 * Drives the app's launch under Robolectric and checks where navigation lands. The first start
 * shows onboarding, and skipping it leads to the devices screen. A later start goes straight to
 * the devices screen, and each bottom tab opens its own screen. The static nav helper returns the
 * NavController of the NavHostFragment in alarm_container, so every check compares the current
 * destination's id. The first test needs whatever the first run leaves behind to outlive the
 * destroyed activity, so that the second launch skips onboarding.
 */
package com.dalbelix.kdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start (job A1/A2): launcher intent, first-run onboarding, the devices list, the tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Casts the activity to FragmentActivity and the found fragment to NavHostFragment. It throws
     * if the activity is of another type or holds no NavHostFragment in that container.
     */
    static NavController nav(Activity activity) {
        return ((NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.alarm_container)).getNavController();
    }

    @Test
    public void firstRunShowsOnboardingItsEndLeadsToDevicesAndTheNextStartGoesStraightThere() throws Exception {
        ActivityController<? extends Activity> first = AppStart.launch();
        assertEquals(R.id.onBoardingFragment, nav(first.get()).getCurrentDestination().getId());
        ViewPager2 pages = first.get().findViewById(R.id.on_boarding_pager);
        // Next moves the pager from page 0 to page 1 and stays on onboarding. Skip then ends
        // onboarding from that page.
        AppStart.tap(first.get(), R.id.on_boarding_next);
        assertEquals(1, pages.getCurrentItem());
        AppStart.tap(first.get(), R.id.on_boarding_skip);
        assertEquals(R.id.devicesFragment, nav(first.get()).getCurrentDestination().getId());
        // Taking the first activity through pause, stop and destroy before launching again makes
        // the second launch a fresh start.
        first.pause().stop().destroy();

        ActivityController<? extends Activity> next = AppStart.launch();
        assertEquals(R.id.devicesFragment, nav(next.get()).getCurrentDestination().getId());
    }

    @Test
    public void eachTabOpensItsScreen() throws Exception {
        Activity activity = AppStart.launch().get();
        AppStart.tap(activity, R.id.on_boarding_skip);
        // Each pair is the view id to tap and the destination id expected after the tap. For stats
        // the expected destination is measurementsFragment; for the other tabs the two ids match.
        int[][] tabs = {{R.id.stats, R.id.measurementsFragment}, {R.id.history_graph, R.id.history_graph},
                {R.id.moreFragment, R.id.moreFragment}, {R.id.devicesFragment, R.id.devicesFragment}};
        for (int[] tab : tabs) {
            AppStart.tap(activity, tab[0]);
            NavDestination shown = nav(activity).getCurrentDestination();
            boolean inTab = false;
            // Walks from the shown destination up through its parent graphs. A tab whose id names
            // a nested graph therefore passes when any screen inside that graph is shown.
            for (NavDestination d = shown; d != null; d = d.getParent()) inTab |= d.getId() == tab[1];
            // The failure message names the tapped view's resource and the destination actually
            // shown.
            assertTrue(activity.getResources().getResourceName(tab[0]) + " shows " + shown.getDisplayName(), inTab);
        }
    }
}
