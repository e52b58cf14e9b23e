/*
 * Builds the list of alert rows for a screen and keeps it current. Direction rows are AlertItem
 * and measurement rows are AlertItem2. rebuildRows fills rows in one of two ways: from stored
 * MetricRecord entries when no device is given, or from one device's pinned readings. It sorts the
 * rows and publishes them through rowsLive. EventBus handlers on the main thread clear a device's
 * rows when it disconnects and route new readings to per-device MeasurementTrackers, which rewrite
 * the rows in place. flagManager and sampler are opened in the constructor before any row is
 * built, and onCleared closes them together with the Realm instances and the EventBus
 * registration.
 */
package app.alerts;

import android.app.Application;

import androidx.lifecycle.D_2;

import io.realm.BaseRealm;
import io.realm.G_2;
import io.realm.Realm;
import io.realm.RealmResults;

import j$.util.Collection$_EL;
import j$.util.Optional;
import j$.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDateTime;

import app.viewmodel.ReadingsViewModel;
import app.holder.MultiTypeHolder;
import chain.ChainLink;
import app.data.realm.DataListBase;
import app.util.AppUtils;
import app.util2.WeatherUtils;
import device.DeviceInfo;
import device.DeviceInfo2;
import measurements.AlertList;
import repository.DeviceRepository;
import repository.ExtendedScanPolicy;
import app.model.realm.DeviceRecord;
import app.model.realm.MetricRecord;
import thermal.units.MeasurementUnits;
import calc.AlertCalculator;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.PageFlags;
import com.dalbelix.kdex.managers.SharedStateHolder;
import com.dalbelix.kdex.managers.WidgetSettingsManager;
import com.dalbelix.kdex.service.AlertInfoEvent;
import com.dalbelix.kdex.service.ServiceTask;
import alerts.AlertType;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.notificationhistory.ViewModelObserver;
import model2.BaseItem;
import model2.ScoredItem;
import events.ConnectionEvent;
import events.MeasurementsReadEvent;

public final class MeasurementViewModel extends ReadingsViewModel {
    /**
     * Its value is used as a DataListBase; the constructor gives it a Realm, onCleared closes that
     * Realm, and rebuildRows reads row positions from it.
     */
    public final MultiTypeHolder cache = new MultiTypeHolder(16);
    public final D_2 rowsLive = new D_2();
    public final D_2 emptyLive = new D_2(Boolean.TRUE);
    /**
     * Replaced with a new list at the start of each rebuildRows; trackers and onConnectionEvent
     * update entries in place with set.
     */
    public ArrayList rows = new ArrayList<>();
    public final ArrayList pendingRows = new ArrayList<>();
    public final Realm realm2 = Realm.getDefaultInstance();
    public final DeviceRepository flagManager = new DeviceRepository();
    public final ExtendedScanPolicy sampler;
    public final DeviceInfo2 device;
    /**
     * Keyed by device id; onMeasurementsReadEvent ignores any event whose device has no tracker
     * here.
     */
    public final HashMap trackers;
    /**
     * Non-null only in the stored-record mode; rebuildRows uses its presence and content to choose
     * its branch.
     */
    public RealmResults realmResults;

    public MeasurementViewModel(Application application, DeviceInfo2 deviceInfo2) {
        super(application);
        // Both repositories are opened before rebuildRows, because addDirectionRow looks up
        // configs through flagManager.
        flagManager.open();
        sampler = new ExtendedScanPolicy();
        sampler.open();
        this.device = deviceInfo2;
        EventBus.getDefault().register(this);
        trackers = new HashMap<>();
        // When a device is given, realmResults stays null, so rebuildRows takes the device branch.
        if (deviceInfo2 != null) {
            rebuildRows();
        } else {
            // In stored-record mode, rows are not built here; the query is set up and
            // ViewModelObserver is attached to its results.
            ChainLink chainLink = (DataListBase) cache.value;
            chainLink.realm = Realm.getDefaultInstance();
            realmResults = realm2.where(MetricRecord.class).k();
            realmResults.addChangeListener(new ViewModelObserver(this, 1));
        }
    }

    /**
     * Only the first alert whose quantity id matches the reading is applied, whatever its type.
     * FLAG_ZONE sets area, level and a color from alarmLevel. Any other type except ALERT_NONE
     * sets area, level and the formatted threshold as event text. ALERT_NONE leaves the row
     * unchanged, but still ends the search.
     */
    public final void applyAlertInfo(DeviceInfo2 deviceInfo2, MeasurementUnits measurementUnits, AlertItem2 alertItem2) {
        for (AlertInfoEvent alertInfoEvent : (List<AlertInfoEvent>) deviceInfo2.getAlerts()) {
            if (measurementUnits.quantityId != alertInfoEvent.alert.getQuantityId()) {
                continue;
            }
            AlertType alertType = AlertType.fromCode(alertInfoEvent.alert.getTypeCode());
            if (alertType == AlertType.FLAG_ZONE) {
                String l = alertInfoEvent.alert.getName();
                int alarmLevel = ReadingsViewModel.alarmLevel(measurementUnits.value, deviceInfo2.thresholds);
                alertItem2.area = l;
                alertItem2.alertLevel = alertType;
                alertItem2.color = alarmLevel;
            } else if (alertType != AlertType.ALERT_NONE) {
                String l2 = alertInfoEvent.alert.getName();
                String formatValue = formatValue(measurementUnits, alertInfoEvent.alert.getThreshold());
                alertItem2.area = l2;
                alertItem2.alertLevel = alertType;
                alertItem2.event = formatValue;
            }
            break;
        }
        // Quantity 27 always gets a color from the thresholds, after any alert has been applied;
        // this can overwrite a FLAG_ZONE color with the same computation.
        if (measurementUnits.quantityId == 27) {
            alertItem2.color = ReadingsViewModel.alarmLevel(measurementUnits.value, deviceInfo2.thresholds);
        }
    }

    public final void rebuildRows() {
        this.rows = new ArrayList<>();
        RealmResults results = this.realmResults;
        if (results != null && !results.isEmpty()) {
            io.realm.internal.u_2 iterator = new G_2(results);
            while (iterator.hasNext()) {
                // Each record is read as follows: its title names the device, getMinValue gives
                // the widget id, and getMaxValue gives the quantity id.
                MetricRecord metricRecord = (MetricRecord) iterator.next();
                String str2 = metricRecord.getTitle();
                int widgetId = metricRecord.getMinValue();
                int quantityId = metricRecord.getMaxValue();
                DeviceInfo2 findByName = SharedStateHolder.getInstance().findByName(str2);
                int position = this.cache.getWidgetValue(widgetId, str2);
                // 1515 marks the direction row
                if (widgetId == 1515) {
                    addDirectionRow(findByName, quantityId, position);
                    continue;
                }
                // This dereferences findByName without a null check, so every stored title must
                // name a device that SharedStateHolder knows.
                AlertList alertList = findByName.measurements;
                MeasurementUnits measurementUnits;
                String label;
                if (alertList != null) {
                    Optional findFirst = Collection$_EL.stream(alertList.getReadings()).filter(new IdMatchPredicate(quantityId, 0)).findFirst();
                    // When the device has a reading list but no reading for this quantity, the
                    // record adds no row at all.
                    if (!findFirst.isPresent()) {
                        continue;
                    }
                    measurementUnits = (MeasurementUnits) findFirst.get();
                    label = AppUtils.getStringResourceByName(getContext(), MeasurementUnits.QUANTITIES[measurementUnits.quantityIndex].labelKey);
                } else {
                    // When there is no reading list, the label comes from the quantity table and a
                    // null reading is passed, so the row shows the no-reading text.
                    label = AppUtils.getStringResourceByName(getContext(), MeasurementUnits.QUANTITIES[MeasurementUnits.findQuantityIndex(quantityId)].labelKey);
                    measurementUnits = null;
                }
                addMeasurementRow(findByName, measurementUnits, quantityId, label, position);
            }
        } else {
            DeviceInfo2 device = this.device;
            if (device != null) {
                WidgetSettingsManager.getInstance();
                HashMap entriesFor = WidgetSettingsManager.getEntriesFor(device.deviceId);
                for (MeasurementUnits measurementUnits2 : (ArrayList<MeasurementUnits>) device.measurements.getReadings()) {
                    // Only valid readings whose settings entry is pinned become rows, placed at
                    // the entry's stored position.
                    if (measurementUnits2.isValid()) {
                        PageFlags loadUnit = ReadingsViewModel.loadUnit(entriesFor, measurementUnits2.quantityId, device.deviceId);
                        if (loadUnit.pinned) {
                            int quantityId = measurementUnits2.quantityId;
                            String label = AppUtils.getStringResourceByName(getContext(), MeasurementUnits.QUANTITIES[measurementUnits2.quantityIndex].labelKey);
                            int position = loadUnit.position;
                            addMeasurementRow(this.device, measurementUnits2, quantityId, label, position);
                        }
                    }
                }
                // The direction row is added only when some reading matches EventTypePredicate(4)
                // and settings entry 1515 is pinned; 23 is passed as its alert type.
                if (Collection$_EL.stream(device.measurements.getReadings()).filter(new EventTypePredicate(4)).findFirst().isPresent()) {
                    PageFlags loadUnit2 = ReadingsViewModel.loadUnit(entriesFor, 1515, device.deviceId);
                    if (loadUnit2.pinned) {
                        addDirectionRow(device, 23, loadUnit2.position);
                    }
                }
            }
        }
        // Collections.sort uses the row type's own natural ordering.
        Collections.sort(this.rows);
        // Each distinct mapped value is handed to DispatchConsumer once, however many rows share
        // it.
        Collection$_EL.stream(this.rows).map(new ExtractorFunction(4)).distinct().forEach(new DispatchConsumer(this, 2));
        this.rowsLive.j(this.rows);
    }

    /**
     * Follows the same value choice as MeasurementTracker.onMeasurements, but with predicates 0, 1
     * and 2 and ExtractorFunction(2). A device that is disconnected or has no readings gets "--"
     * texts and a value of 0.
     */
    public final void addDirectionRow(DeviceInfo2 deviceInfo2, int quantityId, int rank) {
        boolean connected = deviceInfo2.connected;
        String placeholder = "--";
        AlertList measurements;
        String format;
        String valueText;
        String unitText;
        float value;
        if (connected && (measurements = deviceInfo2.measurements) != null && !measurements.getReadings().isEmpty()) {
            Optional findFirst = Collection$_EL.stream(deviceInfo2.measurements.getReadings()).filter(new EventTypePredicate(0)).findFirst();
            Optional findFirst2 = Collection$_EL.stream(deviceInfo2.measurements.getReadings()).filter(new EventTypePredicate(1)).findFirst();
            String deviceId = deviceInfo2.deviceId;
            DeviceRepository repository = this.flagManager;
            DeviceRecord directionConfig = repository.configs.find(deviceId);
            boolean noReading;
            if (directionConfig != null && directionConfig.isMuted()) {
                DeviceRecord directionConfig2 = repository.configs.find(deviceInfo2.deviceId);
                double offset = directionConfig2 != null ? directionConfig2.getBatteryLevel() : 0.0;
                value = ((Integer) findFirst.map(new ScaledValueFunction(0, offset)).orElse(0)).intValue();
                // The text falls back to no-reading when the chosen reading is absent or marked
                // dirty.
                noReading = !findFirst.isPresent() || ((MeasurementUnits) findFirst.get()).dirty;
            } else if (findFirst2.isPresent()) {
                value = (float) ((MeasurementUnits) findFirst2.get()).value;
                noReading = ((MeasurementUnits) findFirst2.get()).dirty;
            } else {
                value = (Float) findFirst.map(new ExtractorFunction(2)).orElse(0.0F);
                noReading = !findFirst.isPresent() || ((MeasurementUnits) findFirst.get()).dirty;
            }
            format = !noReading
                    ? String.format(getContext().getString(R.string.text_digitpair_with_ordinal_suffix_title), Float.valueOf(value),
                            WeatherUtils.compassPoint((int) value))
                    : getContext().getString(R.string.title_no_reading);
            Optional findFirst3 = Collection$_EL.stream(deviceInfo2.measurements.getReadings()).filter(new EventTypePredicate(2)).findFirst();
            if (findFirst3.isPresent()) {
                MeasurementUnits measurementUnits = (MeasurementUnits) findFirst3.get();
                valueText = formatValue(measurementUnits, measurementUnits.value);
            } else {
                // Without a reading that matches EventTypePredicate(2), the value and unit texts
                // both stay "--".
                valueText = "--";
            }
            unitText = findFirst3.isPresent()
                    ? formatReading(((MeasurementUnits) findFirst3.get()).quantityId, ((MeasurementUnits) findFirst3.get()).unitCode)
                    : placeholder;
        } else {
            format = "--";
            valueText = "--";
            unitText = "--";
            value = 0.0F;
        }
        ScoredItem alertItem = new AlertItem(quantityId, getContext().getString(R.string.trueDirection), value, format, valueText, unitText,
                deviceInfo2.deviceName, deviceInfo2.deviceId, deviceInfo2.deviceModel);
        alertItem.rank = rank;
        this.rows.add(alertItem);
    }

    public final void addMeasurementRow(DeviceInfo2 deviceInfo2, MeasurementUnits measurementUnits, int quantityId, String label, int rank) {
        // For a connected device with a reading this formats measurementUnits.
        String valueText = deviceInfo2.connected && measurementUnits != null ? formatValue(measurementUnits, measurementUnits.value) : getContext().getString(R.string.title_no_reading);
        // The icon is always taken from the first icon key of the quantity found by quantityId,
        // even when there is no reading.
        int drawableId = ReadingsViewModel.getDrawableId(getApplication(), MeasurementUnits.QUANTITIES[MeasurementUnits.findQuantityIndex(quantityId)].iconKeys[0]);
        AlertItem2 alertItem2;
        if (measurementUnits != null) {
            String unitText = formatReading(measurementUnits.quantityId, measurementUnits.unitCode);
            alertItem2 = new AlertItem2(quantityId, label, valueText, unitText, drawableId, rank, deviceInfo2.deviceName, deviceInfo2.deviceId, deviceInfo2.deviceModel);
            // Alert decoration is applied only when a reading exists, since applyAlertInfo needs
            // its quantity id and value.
            applyAlertInfo(deviceInfo2, measurementUnits, alertItem2);
        } else {
            String unitText = getContext().getString(R.string.title_no_reading);
            alertItem2 = new AlertItem2(quantityId, label, valueText, unitText, drawableId, rank, deviceInfo2.deviceName, deviceInfo2.deviceId, deviceInfo2.deviceModel);
        }
        this.rows.add(alertItem2);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        EventBus.getDefault().unregister(this);
        RealmResults results = this.realmResults;
        if (results != null) {
            // Called before the Realm below is closed, because results belong to realm2.
            results.h();
        }
        BaseRealm realm = this.realm2;
        if (realm != null) {
            realm.close();
        }
        MultiTypeHolder multiTypeHolder = this.cache;
        if (multiTypeHolder != null) {
            // The cached Realm is opened only in stored-record mode, so it may be null here.
            BaseRealm cachedRealm = (Realm) ((DataListBase) multiTypeHolder.value).realm;
            if (cachedRealm != null) {
                cachedRealm.close();
            }
        }
        DeviceRepository repository = this.flagManager;
        if (repository != null) {
            repository.close();
        }
        ExtendedScanPolicy extendedScanPolicy = this.sampler;
        if (extendedScanPolicy != null) {
            extendedScanPolicy.close();
        }
        ArrayList arrayList = this.pendingRows;
        if (arrayList != null && !arrayList.isEmpty()) {
            // Every pending ServiceTask has its running flag cleared so it does not keep going
            // after the view model is gone.
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((ServiceTask) it.next()).running = false;
            }
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so these handlers change rows on the same
     * thread as the rest of the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConnectionEvent(ConnectionEvent connectionEvent) {
        DeviceInfo2 deviceInfo2 = (DeviceInfo2) connectionEvent.device;
        // Connection events are ignored; only disconnections change the rows.
        if (!connectionEvent.connected) {
            D_2 liveData;
            Object value;
            if (!this.sampler.isActive()) {
                DeviceInfo current = this.device;
                // While the sampler is active, or when the disconnected device is this view
                // model's own device, only emptyLive is set to false. For any other device, its
                // rows accepted by AlertFilter(device, 0) are blanked.
                if (current == null || !current.deviceId.equals(deviceInfo2.deviceId)) {
                    for (AlertInfo alertInfo : (List<AlertInfo>) (List) Collection$_EL.stream(this.rows)
                            .filter(new AlertFilter(deviceInfo2, 0)).collect(Collectors.toList())) {
                        int indexOf = this.rows.indexOf(alertInfo);
                        BaseItem replacement;
                        if (alertInfo instanceof AlertItem) {
                            AlertItem alertItem = (AlertItem) alertInfo;
                            // The cleared direction row keeps its label, zone, title texts and
                            // rank, and sets value to 0 and the direction and value texts to "--".
                            AlertItem clearedItem = new AlertItem(alertItem.alertType, ((BaseItem) alertInfo).label, 0.0F, "--", "--",
                                    alertItem.zone, alertItem.title, alertItem.subtitle, alertItem.details);
                            replacement = clearedItem;
                            clearedItem.rank = ((ScoredItem) alertInfo).rank;
                        } else {
                            if (!(alertInfo instanceof AlertItem2)) {
                                continue;
                            }
                            replacement = new AlertItem2((AlertItem2) alertInfo, "--");
                        }
                        this.rows.set(indexOf, replacement);
                    }
                    liveData = this.rowsLive;
                    value = this.rows;
                } else {
                    liveData = this.emptyLive;
                    value = Boolean.FALSE;
                }
            } else {
                liveData = this.emptyLive;
                value = Boolean.FALSE;
            }
            liveData.j(value);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMeasurementsReadEvent(MeasurementsReadEvent measurementsReadEvent) {
        MeasurementTracker measurementTracker = (MeasurementTracker) this.trackers.get(measurementsReadEvent.deviceId);
        if (measurementTracker != null) {
            LocalDateTime lastTime = measurementTracker.lastTime;
            List measurements = measurementsReadEvent.measurements;
            LocalDateTime time = measurementsReadEvent.time;
            // An event no more than one second after lastTime counts as part of the open batch.
            // For example, with lastTime at 10:00:00.000, an event at 10:00:00.900 continues the
            // batch, while one at 10:00:01.500, or any event when lastTime is null, takes the
            // other branch.
            if (lastTime != null && !time.isAfter(lastTime.plusSeconds(1L))) {
                measurementTracker.onMeasurements(measurements, time);
            } else {
                measurementTracker.onMeasurements(measurements, time);
                if (measurementTracker.directional) {
                    // For a directional tracker, the device's quantity ids are copied into the
                    // batch after onMeasurements has run.
                    ArrayList arrayList = new ArrayList<>(measurementTracker.device.measurements.quantityIds);
                    AlertList alertList = measurementTracker.alertSet;
                    alertList.quantityIds.addAll(arrayList);
                    if (alertList.quantityIds.contains(25)) {
                        // When quantity 25 is expected and quantity 23 is present, the result of
                        // toTrueDirection with the tracker's angle is added to the batch.
                        MeasurementUnits measurementUnits = alertList.get(23);
                        if (measurementUnits != null) {
                            alertList.put(AlertCalculator.toTrueDirection(measurementUnits, measurementTracker.angle));
                        }
                    }
                }
            }
        }
    }
}
