/*
 * Renames the connected meter and changes its picture in the carousel, then follows the new name
 * to everywhere it goes. The checks cover the device object, the name bytes the simulated meter
 * receives, the stored Realm record and the devices list after a scan. The record keeps the name
 * in vendor and the picture's key in firmware, and the device's imagePath ends with that key's
 * png. The second test shows that a name of only spaces is refused with an error and changes
 * nothing.
 */
package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.appcompat.widget.Toolbar;
import app.model.realm.DeviceRecord;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.SettingsHub;
import com.google.android.material.textfield.TextInputEditText;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import io.realm.Realm;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sim.SimulatedMeter;

/** B5: renaming the connected meter and choosing its picture in the carousel. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRenameTest {
    @Test
    public void theNewNameAndPictureReachTheMeterAndAreKept() throws Exception {
        Activity activity = SettingsHub.open();
        AppStart.tap(activity, R.id.edit_device_link);
        assertEquals(R.id.deviceRenameFragment, AppStart.nav(activity).getCurrentDestination().getId());
        TextInputEditText name = activity.findViewById(R.id.IdEditView);
        // The name field starts with the meter's current name.
        assertEquals(SimulatedMeter.NAME, name.getText().toString());
        DiscreteScrollView pictures = activity.findViewById(R.id.imagePagerView);
        assertEquals(2, pictures.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.deviceImageView).isShown()); // the swipe hint arrow
        name.setText("Roof meter");
        pictures.j0(1); // swiped to the second picture
        AppStart.idle();
        ((Toolbar) activity.findViewById(R.id.deviceRenameToolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        // Idling after the save lets the save and the navigation back to the settings run.
        AppStart.idle();
        assertEquals(R.id.deviceSettingsFragment, AppStart.nav(activity).getCurrentDestination().getId());
        assertEquals("Roof meter", AppStart.meterDevice().getName());
        // The name reaches the meter asynchronously, so the test waits until its deviceName bytes
        // are set.
        AppStart.until(() -> SettingsHub.meter.deviceName != null, 10);
        // The meter holds the name as ASCII bytes. trim removes any padding made of spaces or
        // control characters before the comparison.
        assertEquals("Roof meter", new String(SettingsHub.meter.deviceName, StandardCharsets.US_ASCII).trim());
        Realm realm = Realm.getDefaultInstance();
        DeviceRecord record = realm.where(DeviceRecord.class).equalTo("deviceId", SimulatedMeter.ADDRESS).findFirst();
        assertEquals("Roof meter", record.getVendor());
        // The second picture in the carousel is stored by its key.
        assertEquals("kd5500_black", record.getFirmware());
        assertTrue(AppStart.meterDevice().imagePath.endsWith("/images/kd5500_black.png"));
        // back on the devices list, whose scan hears the meter advertise its new name
        AppStart.nav(activity).popBackStack();
        AppStart.until(() -> SettingsHub.texts(activity).contains("Roof meter"), 10);
        // The same open realm is queried again after the scan, so the stored name is the one the
        // meter now advertises.
        assertEquals("Roof meter", realm.where(DeviceRecord.class).equalTo("deviceId", SimulatedMeter.ADDRESS).findFirst().getVendor());
        realm.close();
    }

    @Test
    public void aBlankNameIsRefused() throws Exception {
        Activity activity = SettingsHub.open();
        AppStart.tap(activity, R.id.edit_device_link);
        TextInputEditText name = activity.findViewById(R.id.IdEditView);
        // Two spaces count as a blank name.
        name.setText("  ");
        ((Toolbar) activity.findViewById(R.id.deviceRenameToolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        AppStart.idle();
        // The refusal keeps the rename screen open, puts the name_required error on the field and
        // leaves the device's name unchanged.
        assertEquals(R.id.deviceRenameFragment, AppStart.nav(activity).getCurrentDestination().getId());
        assertEquals(activity.getString(R.string.name_required), name.getError().toString());
        assertEquals(SimulatedMeter.NAME, AppStart.meterDevice().getName());
    }
}
