/*
 * Robolectric test that walks the first-run tour from launch: it checks each page's label and the
 * previous arrow, steps back once from the last page, then presses the finish button. It expects
 * the devices destination and the on_boarding_passed preference to be set. next() taps the arrow
 * and runs the main looper for a second so each slide has ended before the next check.
 */
package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.fragment.app.FragmentActivity;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A5: the first-run tour, page by page, and its finish button. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {
    /**
     * Reads the current destination from the NavHostFragment in alarm_container directly.
     */
    static int shownDestination(Activity activity) {
        return ((NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.alarm_container)).getNavController().getCurrentDestination().getId();
    }

    /** The next arrow, and the page's slide to its end. */
    static void next(Activity activity) {
        AppStart.tap(activity, R.id.on_boarding_next);
        // Running the main looper for one second lets the slide finish, so the pager's texts
        // belong to the new page.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void theTourShowsEachPageAndItsFinishLeadsToTheDevices() throws Exception {
        Activity activity = AppStart.launch().get();
        String[] labels = activity.getResources().getStringArray(R.array.onboarding_page_labels);
        // The page count comes from on_boarding_heading, so onboarding_page_labels must have at
        // least that many entries.
        int pages = activity.getResources().getStringArray(R.array.on_boarding_heading).length;
        for (int page = 0; page < pages; page++) {
            assertTrue(labels[page], AppStart.texts(activity.findViewById(R.id.on_boarding_pager)).contains(labels[page]));
            // The previous arrow is shown on every page except the first.
            assertEquals(page > 0, activity.findViewById(R.id.on_boarding_previous).isShown());
            if (page < pages - 1) next(activity);
        }
        // On the last page only the finish button and the previous arrow remain.
        assertFalse(activity.findViewById(R.id.on_boarding_next).isShown());
        assertFalse(activity.findViewById(R.id.on_boarding_skip).isShown());
        // Stepping back must show the label at index pages - 2, so the tour needs at least two
        // pages; next then returns to the last page.
        AppStart.tap(activity, R.id.on_boarding_previous);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(AppStart.texts(activity.findViewById(R.id.on_boarding_pager)).contains(labels[pages - 2]));
        next(activity);

        AppStart.tap(activity, R.id.on_boarding_button);
        assertEquals(R.id.devicesFragment, shownDestination(activity));
        // Finishing stores on_boarding_passed as true in the app preferences.
        assertTrue(AppPreferencesManager.getInstance().preferences.sharedPreferences.getBoolean("on_boarding_passed", false));
    }
}
