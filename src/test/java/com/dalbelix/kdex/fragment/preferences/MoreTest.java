/*
 * Robolectric tests of the More tab, each starting from a fresh launch with onboarding skipped.
 * They check that link rows start VIEW intents with their page addresses, that format storage
 * opens the system storage settings, that session summary opens history, that the camera row lists
 * a new photo, and that the update check reports it cannot connect. nextBrowserIntent consumes
 * started activities one at a time, so the order of taps and checks must match.
 */
package com.dalbelix.kdex.fragment.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.SettingsHub;
import com.dalbelix.kdex.fragment.DevicePhotosTest;
import com.dalbelix.kdex.fragment.LogViewTest;
import app.navigation.CameraFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A6, A7, K2, K3: the More tab's rows, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    static Activity openMore() throws Exception {
        // Launches the app; the onboarding skip is tapped unconditionally, since a fresh start
        // shows it.
        Activity activity = AppStart.launch().get();
        AppStart.tap(activity, R.id.on_boarding_skip);
        AppStart.tap(activity, R.id.moreFragment);
        return activity;
    }

    static Intent nextBrowserIntent() {
        // Takes and removes the next activity started from the application, so each call sees the
        // following one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Link rows open pages through a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    @Test
    public void aboutShowsTheAppInfoAndItsLicenceLinkOpensTheBrowser() throws Exception {
        Activity activity = openMore();
        AppStart.tapText(activity, activity.getString(R.string.more_about));
        assertEquals(R.id.aboutFragment, AppStart.nav(activity).getCurrentDestination().getId());
        AppStart.tapText(activity, activity.getString(R.string.label_license));
        // The licence link must start a VIEW intent for the licence page address.
        assertEquals("https://downloads.example/mwdownloads/download/link/id/1083/", nextBrowserIntent().getDataString());
    }

    @Test
    public void linkRowsOpenTheirPages() throws Exception {
        Activity activity = openMore();
        AppStart.tapText(activity, activity.getString(R.string.more_website));
        // Each row's intent is read right after its tap; reordering the taps would mix up the
        // addresses.
        assertEquals("https://company.example/", nextBrowserIntent().getDataString());
        AppStart.tapText(activity, activity.getString(R.string.more_support));
        assertEquals("https://company.example/support/", nextBrowserIntent().getDataString());
        AppStart.tapText(activity, activity.getString(R.string.more_contact_us));
        assertEquals("https://company.example/contact/contact-us", nextBrowserIntent().getDataString());
    }

    @Test
    public void sessionSummaryOpensHistoryAndFormatStorageThePhonesStorageSettings() throws Exception {
        Activity activity = openMore();
        AppStart.tapText(activity, activity.getString(R.string.more_format_storage));
        // Format storage starts the system's internal storage settings.
        assertEquals(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Scrolls so the row is laid out before it is tapped by its text.
        activity.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.list).scrollToPosition(8); // the last row
        AppStart.idle();
        AppStart.tapText(activity, activity.getString(R.string.more_session_summary));
        assertEquals(R.id.historyFragment, AppStart.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void aPhotoTakenFromTheCameraRowIsListedInItsGrid() throws Exception {
        Activity activity = openMore();
        // The camera is prepared before navigation, so that taking a picture later succeeds.
        DevicePhotosTest.camera(activity);
        AppStart.tapText(activity, activity.getString(R.string.more_camera));
        assertEquals(R.id.cameraFragment, AppStart.nav(activity).getCurrentDestination().getId());
        AppStart.tapText(activity, activity.getString(R.string.no_files_to_display));
        // Tapping the empty grid offers a choice; answering with the select_multiple string leads
        // to the take-photo screen.
        SettingsHub.answer(activity.getString(R.string.select_multiple));
        assertEquals(R.id.photoTakeFragment, AppStart.nav(activity).getCurrentDestination().getId());
        DevicePhotosTest.takePicture(activity);
        assertEquals(R.id.cameraFragment, AppStart.nav(activity).getCurrentDestination().getId());
        // the photo, then the add tile
        AppStart.until(() -> LogViewTest.shown(activity, CameraFragment.class) != null
                && LogViewTest.shown(activity, CameraFragment.class).adapter.items.size() == 2, 10);
        // Item 0 is the new photo's URI string; item 1 is the add tile.
        String photo = (String) LogViewTest.shown(activity, CameraFragment.class).adapter.items.get(0);
        assertTrue(photo, DevicePhotosTest.isPicture(activity, Uri.parse(photo)));
    }

    @Test
    public void checkForUpdatesWithoutANetworkSaysItCannotConnect() throws Exception {
        Activity activity = openMore();
        AppStart.tapText(activity, activity.getString(R.string.more_check_updates));
        // the reachability check runs off the main thread, and its answer comes back to it
        AppStart.until(() -> ShadowDialog.getLatestDialog() != null, 15);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppStart.texts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.error_unableToCheckUpdates)));
    }
}
