package com.dalbelix.kdex.fragment.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A6, A7, K2, K3: the More tab's rows, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    static Activity openMore() throws Exception {
        Activity activity = AppStart.launch().get();
        AppStart.tap(activity, R.id.on_boarding_skip);
        AppStart.tap(activity, R.id.moreFragment);
        return activity;
    }

    static Intent nextBrowserIntent() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    @Test
    public void aboutShowsTheAppInfoAndItsLicenceLinkOpensTheBrowser() throws Exception {
        Activity activity = openMore();
        AppStart.tapText(activity, activity.getString(R.string.more_about));
        assertEquals(R.id.aboutFragment, AppStart.nav(activity).getCurrentDestination().getId());
        AppStart.tap(activity, R.id.license_text);
        assertEquals("https://downloads.example/mwdownloads/download/link/id/1083/", nextBrowserIntent().getDataString());
    }

    @Test
    public void linkRowsOpenTheirPages() throws Exception {
        Activity activity = openMore();
        AppStart.tapText(activity, activity.getString(R.string.more_website));
        assertEquals("https://company.example/", nextBrowserIntent().getDataString());
        AppStart.tapText(activity, activity.getString(R.string.more_support));
        assertEquals("https://company.example/support/", nextBrowserIntent().getDataString());
        AppStart.tapText(activity, activity.getString(R.string.more_contact_us));
        assertEquals("https://company.example/contact/contact-us", nextBrowserIntent().getDataString());
    }

    @Test
    public void cameraRowOpensTheCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity activity = openMore();
        AppStart.tapText(activity, activity.getString(R.string.more_camera));
        assertEquals(R.id.cameraFragment, AppStart.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void checkForUpdatesWithoutANetworkSaysItCannotConnect() throws Exception {
        Activity activity = openMore();
        AppStart.tapText(activity, activity.getString(R.string.more_check_updates));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppStart.texts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.error_unableToCheckUpdates)));
    }
}
