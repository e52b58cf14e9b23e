package app.viewmodel;

import android.app.Application;

import app.util.AppUtils;

import com.dalbelix.kdex.managers.DataCacheManager;
import com.dalbelix.kdex.managers.PageFlags;

import device.DeviceInfo;
import device.DeviceInfo2;

import app.util2.UnitFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import model2.ComparableItem;

import thermal.units.MeasurementUnits;

public final class SensorChartViewModel extends BaseDeviceViewModel {

    public SensorChartViewModel(Application application, DeviceInfo2 device) {
        super(application, device);
    }

    @Override
    public final void setup() {
        ItemMapper mapper = new ItemMapper(this, 2);

        // Feed the device status into the state LiveData and map it through the mapper.
        androidx.lifecycle.MutableLiveData integerLiveData = stateLiveData;
        DeviceInfo currentDevice = this.device;
        // With no device, the state is left as it was before the mapper is bound.
        if(currentDevice != null) {
            integerLiveData.postValue(((DeviceInfo2) currentDevice).measurements);
        }

        // Bind observable LiveData.
        transformedLiveData = androidx.lifecycle.W_2.a(integerLiveData, mapper);
    }

    @Override
    public final void onItemsUpdated(List items) {
        DataCacheManager bus = DataCacheManager.getInstance();
        // Stored under key 44 with the device id; readers must use the same pair.
        bus.updateEntries(44, device.deviceId, items);
    }

    public final void addSample(
            TreeMap series, HashMap events, MeasurementUnits sample, boolean selected) {
        PageFlags flags = ReadingsViewModel.loadUnit(events, sample.quantityId, device.deviceId);
        Application application = getApplication();
        // The units setting decides how the value is formatted.
        int configuredUnit = deviceManager.getUnitsOfMeasureIndex();
        String yInfo = AppUtils.getStringResourceByName(application, sample.getBlueName());
        String xInfo = UnitFormatter.formatWithContext(sample, application, configuredUnit);
        ComparableItem item = new ComparableItem(yInfo, xInfo, sample.fieldCode, flags.pinned, flags.hidden, false);
        item.rank = flags.position;
        // Selected items get level 2 and all others 3.
        item.level = selected ? 2 : 3;
        // Keyed by rank, so a later sample with the same rank replaces the earlier one. The
        // TreeMap iterates in ascending order.
        series.put(item.rank, item);
    }
}
