/*
 * A Robolectric test that opens the diagnostics item of the device settings hub and waits for the
 * simulated meter's voltage, 3712 mV, to be shown rounded to two decimals as 3.71.
 */
package com.dalbelix.kdex.fragment.diagnostics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.SettingsHub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job F11: the diagnostics screen asks the meter for its diagnostics data and shows it. */
@RunWith(RobolectricTestRunner.class)
public class StationDiagnosticsTest {
    @Test
    public void diagnosticsShowTheMetersVoltageAndState() throws Exception {
        Activity activity = SettingsHub.open();
        AppStart.tapText(activity, "Diagnostics");
        // Tapping Diagnostics must land on the station diagnostics destination before the data
        // arrives.
        assertEquals(R.id.stationDiagnosticsFragment, AppStart.nav(activity).getCurrentDestination().getId());
        // the meter reports a primary voltage of 3712 mV
        AppStart.until(() -> SettingsHub.texts(activity).contains("Primary voltage: 3.71"), 10);
    }
}
