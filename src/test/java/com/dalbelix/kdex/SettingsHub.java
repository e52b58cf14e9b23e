/*
 * Brings a test to the device settings screen of the connected simulated meter, then reads and
 * answers what it shows. open puts a meter in range, launches, skips onboarding and connects
 * through AppStart. It then clicks the shown settings button of the listed rows and checks that
 * navigation reached the settings destination. The other helpers run the keep-alive service the
 * start asked for, and read or tap the texts of the last dialog, all through AppStart's view
 * walkers.
 */
package com.dalbelix.kdex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dalbelix.kdex.service.KeepAliveService;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import sim.SimulatedMeter;

/** The device settings hub of the connected simulated meter, as the F-job tests reach it. */
public final class SettingsHub {
    /** The meter in range for the last {@link #open()}. */
    public static SimulatedMeter meter;

    private SettingsHub() {}

    /** Starts the app, connects the meter and opens its settings from its row on the devices screen. */
    public static Activity open() throws Exception {
        return open(AppStart.meter());
    }

    /** As {@link #open()}, for the given meter in range. */
    public static Activity open(SimulatedMeter inRange) throws Exception {
        // Set before launching, so it names this open's meter even when a later step throws.
        meter = inRange;
        Activity activity = AppStart.launch().get();
        AppStart.tap(activity, R.id.on_boarding_skip);
        AppStart.connect(activity);
        RecyclerView list = activity.findViewById(R.id.deviceListView);
        // Every row with a shown settings button is clicked; with only the simulated meter
        // connected, that is one click.
        for (int i = 0; i < list.getChildCount(); i++) {
            View settings = list.getChildAt(i).findViewById(R.id.connected_button);
            if (settings != null && settings.isShown()) settings.performClick();
        }
        AppStart.idle();
        // Fails unless the click moved the main screen's navigation host to the settings
        // destination.
        assertEquals(R.id.deviceSettingsFragment, AppStart.nav(activity).getCurrentDestination().getId());
        return activity;
    }

    /** Runs the keep-alive service the app's start asked for, as the system does. */
    public static KeepAliveService keepAlive() {
        // Robolectric only records service starts, so this takes the next recorded one and checks
        // it is the keep-alive service before building it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(KeepAliveService.class.getName(), started.getComponent().getClassName());
        // create followed by startCommand with flags 0 and start id 1 mirrors the system's first
        // delivery of the start request.
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class, started).create().startCommand(0, 1).get();
        AppStart.idle();
        return service;
    }

    /** The texts of the dialog shown last, or an empty list when none is showing. */
    public static List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog dismissed since it was shown yields an empty list rather than its old texts.
        return dialog == null || !dialog.isShowing() ? List.of() : AppStart.texts(dialog.getWindow().getDecorView());
    }

    /** Taps this answer of the dialog shown last. */
    public static void answer(String text) {
        AppStart.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The texts the screen shows. */
    public static List<String> texts(Activity activity) {
        return AppStart.texts(activity.getWindow().getDecorView());
    }
}
