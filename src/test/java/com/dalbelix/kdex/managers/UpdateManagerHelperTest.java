/*
 * Checks the Play in-app update flow on app start, using FakeAppUpdateManager in place of the real
 * manager. The test swaps the fake into the helper's task handle and launches the app repeatedly.
 * It checks that the confirmation dialog shows only once an update exists, that the available
 * version code is stored, and that after a finished download the next start offers a restart that
 * installs it.
 */
package com.dalbelix.kdex.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import app.update.TaskHandle;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A4: each start asks Play for an app update. Play's own FakeAppUpdateManager stands in for the
 * Play Store: no update unless the test says one is there.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerHelperTest {
    @Test
    public void anAvailableUpdateIsDownloadedAndARestartInstallsIt() throws Exception {
        Activity first = AppStart.launch().get();
        FakeAppUpdateManager play = new FakeAppUpdateManager(first);
        TaskHandle handle = UpdateManagerHelper.CREATOR.getInstance(first).getAppUpdateManager();
        AppUpdateManager store = handle.getManager();
        // The real manager is swapped out here and restored in finally, so later tests in the same
        // process get it back.
        handle.setManager(play);
        try {
            // Without a declared update the start must not ask the user.
            AppStart.launch();
            assertFalse(play.isConfirmationDialogVisible());

            play.setUpdateAvailable(218);
            AppStart.launch();
            assertTrue(play.isConfirmationDialogVisible());
            // The app stores the offered version code, 218, under update_available_vc, with 0 read
            // back when the key is missing.
            assertEquals(218, AppPreferencesManager.getInstance().preferences.sharedPreferences.getInt("update_available_vc", 0));

            play.userAcceptsUpdate();
            play.downloadStarts();
            play.downloadCompletes();
            // After the fake's download completes, a fresh start shows the update-needed snackbar.
            Activity next = AppStart.launch().get();
            assertTrue(AppStart.texts(next.getWindow().getDecorView()).contains(next.getString(R.string.notification_snackbar_update_needed)));
            AppStart.tapText(next, next.getString(R.string.restart));
            // Tapping restart completes the update, which the fake reports as its install splash
            // screen.
            assertTrue(play.isInstallSplashScreenVisible());
        } finally {
            handle.setManager(store);
        }
    }
}
