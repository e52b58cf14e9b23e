package com.dalbelix.kdex.fragment.networkconfig;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.SettingsHub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job F10: the station network settings item of the device settings hub. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSettingsTest {
    @Test
    public void aMeterWithoutNetworkParametersGetsTheFirmwareNotice() throws Exception {
        Activity activity = SettingsHub.open();
        AppStart.tapText(activity, "Remove device");
        assertTrue(SettingsHub.dialog() + " on " + SettingsHub.texts(activity),
                SettingsHub.dialog().contains(activity.getString(R.string.insufficient_firmware)));
    }
}
