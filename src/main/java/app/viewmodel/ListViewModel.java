/*
 * Device list model. setup seeds stateLiveData with the device's measurements and derives
 * transformedLiveData from it through ItemMapper 1. onItemsUpdated stores the list in
 * DataCacheManager under key 33 and the device id, and addItem appends one ComparableItem per
 * measurement unit.
 */
package app.viewmodel;

import android.app.Application;

import app.util.AppUtils;
import app.util2.UnitFormatter;

import com.dalbelix.kdex.managers.DataCacheManager;
import com.dalbelix.kdex.managers.PageFlags;

import device.DeviceInfo2;

import model2.ComparableItem;

import thermal.units.MeasurementUnits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ListViewModel extends BaseDeviceViewModel {

    public ListViewModel(Application app, DeviceInfo2 deviceInfo) {
        super(app, deviceInfo);
    }

    @Override
    public final void setup() {

        // The device's readings are pushed only when a device is set (ItemMapper 1 lists them).
        // Otherwise the LiveData keeps whatever it held.
        final androidx.lifecycle.MutableLiveData result = this.stateLiveData;
        if (device != null) {
            result.postValue(device.measurements);
        }

        transformedLiveData = androidx.lifecycle.W_2.a(result, new ItemMapper(this, 1));
    }

    @Override
    public final void onItemsUpdated(List els) {
        // Reads device.deviceId without the null check that setup uses, so a device must be set
        // before this runs.
        DataCacheManager.getInstance().updateEntries(33, device.deviceId, els);
    }

    /**
     * Pin, hide and position come from the flags loaded for this unit's quantityId and this
     * device. Active items get level 2, all others level 3.
     */
    public final void addItem(ArrayList mItems, HashMap linkCache, MeasurementUnits unit, boolean active) {

        PageFlags flags = ReadingsViewModel.loadUnit(linkCache, unit.quantityId, device.deviceId);
        Application context = getApplication();
        // The value text is formatted for the units setting (metric, imperial or custom).
        int channel = deviceManager.getUnitsOfMeasureIndex();
        String name = AppUtils.getStringResourceByName(context, unit.getBlueName());
        String value = UnitFormatter.formatWithContext(unit, context, channel);
        ComparableItem newItem = new ComparableItem(
                name,
                value,
                unit.quantityId,
                flags.pinned,
                flags.hidden,
                false);
        newItem.rank = flags.position;
        newItem.level = active ? 2 : 3;
        mItems.add(newItem);
    }

}
