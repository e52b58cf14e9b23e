/*
 * Keeps one device's incoming readings and rewrites that device's rows in MeasurementViewModel
 * once a full batch has arrived. The constructor reads the device's config to decide whether the
 * tracker is directional, and then adds or removes quantity 25 in the device's measurement list.
 * onMeasurements merges each event's readings into alertSet. When the merged count reaches the
 * number of quantity ids the device expects, it rebuilds the matching AlertItem and AlertItem2
 * rows, publishes them through rowsLive, and clears the batch. MeasurementViewModel calls
 * onMeasurements and reads lastTime, directional, angle and alertSet to decide when a new batch
 * starts.
 */
package app.alerts;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.SharedStateHolder;
import device.DeviceInfo2;
import thermal.units.MeasurementUnits;
import app.model.realm.DeviceRecord;
import app.util2.WeatherUtils;
import measurements.AlertList;
import model2.ScoredItem;

import j$.util.Collection$_EL;
import j$.util.Optional;
import j$.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

public final class MeasurementTracker {
    /**
     * Collects readings across several events until a batch is complete; onMeasurements clears its
     * readingsById after each rebuild.
     */
    public final AlertList alertSet;
    /**
     * Offset read from the config's getBatteryLevel when directional; the view model passes it to
     * AlertCalculator.toTrueDirection.
     */
    public double angle;
    public final DeviceInfo2 device;
    public boolean directional;
    /**
     * Time of the latest event in the open batch, or null between batches; a null value makes
     * onMeasurementsReadEvent treat the next event as the start of a new batch.
     */
    public LocalDateTime lastTime;
    public final MeasurementViewModel viewModel;

    public MeasurementTracker(MeasurementViewModel measurementViewModel, String str) {
        this.viewModel = measurementViewModel;
        // If no device has this name, every step below is skipped and directional stays false.
        this.device = SharedStateHolder.getInstance().findByName(str);
        this.alertSet = new AlertList();
        if (device != null && device.connected) {
            String str2 = device.deviceId;
            DeviceRecord directionConfig = measurementViewModel.flagManager.configs.find(str2);
            if (directionConfig != null) {
                this.directional = directionConfig.isMuted();
            }
            // directional can only be true when a config was found, so directionConfig is non-null
            // inside this branch.
            if (this.directional) {
                this.angle = directionConfig.getBatteryLevel();
                // The contains check stops a repeated construction from adding a second
                // zero-valued quantity 25 entry.
                if (!device.measurements.quantityIds.contains(25)) {
                    device.measurements.put(new MeasurementUnits(0.0, 25, 59));
                    device.measurements.track(25);
                }
            } else if (device.features.has("TrueDirection")) {
                // The ids are boxed with Integer.valueOf so that the calls remove by key or
                // element; a plain 25 passed to List.remove would remove by index.
                device.measurements.readingsById.remove(Integer.valueOf(25));
                device.measurements.quantityIds.remove(Integer.valueOf(25));
            }
        }
    }

    /**
     * Merges one event's readings and, once the batch holds at least as many readings as the
     * device has quantity ids, rewrites only the rows that AlertFilter(device, 1) accepts.
     */
    public final void onMeasurements(List list, LocalDateTime localDateTime) {
        AlertList alertList = this.alertSet;
        alertList.putAll(list);
        this.lastTime = localDateTime;
        int size = alertList.getReadings().size();
        DeviceInfo2 deviceInfo2 = this.device;
        // rows are rebuilt only once every expected reading has arrived
        if (size >= deviceInfo2.measurements.quantityIds.size()) {
            ArrayList arrayList = new ArrayList<>(alertList.getReadings());
            MeasurementViewModel measurementViewModel = this.viewModel;
            // The loop runs over a filtered copy, so replacing entries in rows with set does not
            // disturb it, and indexOf finds each row's slot in the live list.
            for (AlertInfo alertInfo : (List<AlertInfo>) (List) Collection$_EL.stream(measurementViewModel.rows)
                    .filter(new AlertFilter(deviceInfo2, 1)).collect(Collectors.toList())) {
                int indexOf = measurementViewModel.rows.indexOf(alertInfo);
                if (alertInfo instanceof AlertItem) {
                    Optional findFirst = Collection$_EL.stream(arrayList).filter(new EventTypePredicate(5)).findFirst();
                    Optional findFirst2 = Collection$_EL.stream(arrayList).filter(new EventTypePredicate(6)).findFirst();
                    // With neither reading present, the row keeps its previous content.
                    if (!findFirst.isPresent() && !findFirst2.isPresent()) {
                        continue;
                    }
                    DeviceRecord directionConfig = measurementViewModel.flagManager.configs.find(deviceInfo2.deviceId);
                    boolean noReading;
                    float value;
                    // An enabled config takes the offset-adjusted value from ScaledValueFunction,
                    // which is a whole number. Otherwise the filter-6 reading takes precedence
                    // over the filter-5 one.
                    if (directionConfig != null && directionConfig.isMuted()) {
                        DeviceRecord directionConfig2 = measurementViewModel.flagManager.configs.find(deviceInfo2.deviceId);
                        double offset = directionConfig2 != null ? directionConfig2.getBatteryLevel() : 0.0;
                        value = ((Integer) findFirst.map(new ScaledValueFunction(1, offset)).orElse(0)).intValue();
                        noReading = !findFirst.isPresent() || ((MeasurementUnits) findFirst.get()).dirty;
                    } else if (findFirst2.isPresent()) {
                        value = (float) ((MeasurementUnits) findFirst2.get()).value;
                        noReading = ((MeasurementUnits) findFirst2.get()).dirty;
                    } else {
                        value = (Float) findFirst.map(new ExtractorFunction(3)).orElse(0.0F);
                        noReading = !findFirst.isPresent() || ((MeasurementUnits) findFirst.get()).dirty;
                    }
                    // A value of 359.7 is passed whole to the format string, but compassPoint
                    // receives 359 because the cast truncates.
                    String format = !noReading
                            ? String.format(measurementViewModel.getContext().getString(R.string.text_digitpair_with_ordinal_suffix_title),
                                    Float.valueOf(value), WeatherUtils.compassPoint((int) value))
                            : measurementViewModel.getContext().getString(R.string.title_no_reading);
                    Optional findFirst3 = Collection$_EL.stream(arrayList).filter(new EventTypePredicate(3)).findFirst();
                    String formatValue;
                    if (findFirst3.isPresent()) {
                        MeasurementUnits measurementUnits = (MeasurementUnits) findFirst3.get();
                        formatValue = measurementViewModel.formatValue(measurementUnits, measurementUnits.value);
                    } else {
                        // Without a reading that matches EventTypePredicate(3), the row keeps its
                        // previous region and zone texts.
                        formatValue = ((AlertItem) alertInfo).region;
                    }
                    String formatReading = findFirst3.isPresent()
                            ? measurementViewModel.formatReading(((MeasurementUnits) findFirst3.get()).quantityId, ((MeasurementUnits) findFirst3.get()).unitCode)
                            : ((AlertItem) alertInfo).zone;
                    AlertItem alertItem = (AlertItem) alertInfo;
                    ScoredItem updatedItem = new AlertItem(alertItem.alertType, measurementViewModel.getContext().getString(R.string.trueDirection),
                            value, format, formatValue, formatReading, alertItem.title, alertItem.subtitle, alertItem.details);
                    // The AlertItem constructor takes no rank, so the old rank is copied across to
                    // keep the row's sort position.
                    updatedItem.rank = alertItem.rank;
                    measurementViewModel.rows.set(indexOf, updatedItem);
                    continue;
                }
                if (alertInfo instanceof AlertItem2) {
                    // An AlertItem2 row is replaced only when KeyedPredicate finds its reading;
                    // otherwise it is left as it was.
                    Optional findFirst4 = Collection$_EL.stream(arrayList).filter(new KeyedPredicate(0, (AlertItem2) alertInfo, deviceInfo2)).findFirst();
                    if (findFirst4.isPresent()) {
                        AlertItem2 alertItem22 = (AlertItem2) alertInfo;
                        MeasurementUnits measurementUnits = (MeasurementUnits) findFirst4.get();
                        AlertItem2 alertItem23 = new AlertItem2(alertItem22, measurementViewModel.formatValue(measurementUnits, measurementUnits.value));
                        measurementViewModel.applyAlertInfo(deviceInfo2, (MeasurementUnits) findFirst4.get(), alertItem23);
                        measurementViewModel.rows.set(indexOf, alertItem23);
                    }
                }
            }
            // Published once, after every row in the batch has been replaced.
            measurementViewModel.rowsLive.j(measurementViewModel.rows);
            // readingsById is cleared while holding the AlertList's lock, which starts a fresh
            // batch for the next event.
            synchronized (alertList) {
                alertList.readingsById.clear();
            }
            this.lastTime = null;
        }
    }
}
