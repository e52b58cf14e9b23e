/*
 * Converts data for three view models, chosen by kind. Kind 0 turns MetricRecords into rows for
 * PositionListViewModel. Kind 1 turns a reading snapshot into sorted list items for ListViewModel.
 * Any other kind turns a snapshot into chart samples for SensorChartViewModel. Kind 1 and the
 * default case share one pattern: valid quantities are added with the device's cached page flags,
 * then reference rows are added when the device config has AltitudeBaroRef. Each branch casts
 * owner to its own subclass, so kind and owner must match.
 */
package app.viewmodel;

import j$.util.Collection$_EL;
import j$.util.Optional;

import app.alerts.EventTypePredicate;
import app.model.realm.MetricRecord;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.DataCacheManager;
import com.dalbelix.kdex.managers.PageFlags;
import com.dalbelix.kdex.managers.SharedStateHolder;
import device.DeviceConnection;
import core.AlertCalculator;
import readings.AlertList;
import model2.ComparableItem;
import model2.ExtraItem;
import thermal.units.MeasurementUnits;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import kotlin.jvm.functions.Function1;

public final class ItemMapper implements Function1 {

    /**
     * Picks the branch in invoke; see the overview for which view model each value expects.
     */
    public final int kind;
    public final ReadingsViewModel owner;

    public ItemMapper(ReadingsViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object t) {
        switch (kind) {
            case 0: {
                List<MetricRecord> records = (List<MetricRecord>) t;
                PositionListViewModel positionListViewModel = (PositionListViewModel) owner;
                ArrayList rows = new ArrayList<>();
                for (MetricRecord r: records) {
                    // Each record's title names a device that SharedStateHolder must know, because
                    // its name and serial are read without a check.
                    DeviceConnection device = SharedStateHolder.getInstance().findByName(r.getTitle());
                    String reading = positionListViewModel.formatReading(r.getMinValue(), r.getStep());
                    // minValue 1515 is the same code kind 1 gives to its current_direction row.
                    boolean isDirection = r.getMinValue() == 1515;
                    ExtraItem item = new ExtraItem(r.getUnit(), reading, r.getMinValue(), true, true, isDirection);
                    item.primaryText = device.name;
                    item.secondaryText = device.serial;
                    rows.add(item);
                }
                return rows;
            } case 1: {
                AlertList dataSnapshot = (AlertList) t;
                ListViewModel listViewModel = (ListViewModel) owner;
                ArrayList items = new ArrayList<>();
                DataCacheManager c = DataCacheManager.getInstance();
                DeviceConnection device = listViewModel.device;

                HashMap<Integer, PageFlags> map = c.getEntriesFor(device.serial);

                // Only valid quantities are added, with the flag true. The reference rows below
                // are added with false.
                for (MeasurementUnits quantity : (ArrayList<MeasurementUnits>) dataSnapshot.getAll()) {
                    if (quantity.isValid()) {
                        listViewModel.addItem(items, map, quantity, true);
                    }
                }
                // add the reference altitude rows the snapshot does not contain
                if (device.config.has("AltitudeBaroRef")) {
                    // Three outcomes follow. If predicate 13 matches, only the pressure reference
                    // row is added. If neither 13 nor 14 matches, both rows are added. If only 14
                    // matches, only the altitude reference row is added.
                    Optional altitude = Collection$_EL.stream(dataSnapshot.getAll()).filter(new EventTypePredicate(13)).findFirst();
                    Optional altitude2 = Collection$_EL.stream(dataSnapshot.getAll()).filter(new EventTypePredicate(14)).findFirst();
                    if (altitude.isPresent()) {
                        // Every branch in both cases passes the same fixed argument, so the
                        // reference rows always start from one value.
                        MeasurementUnits lowRef = AlertCalculator.pressureToUnit(-3276.8F);
                        listViewModel.addItem(items, map, lowRef, false);
                    } else if (!altitude2.isPresent()) {
                        MeasurementUnits lowRef2 = AlertCalculator.pressureToUnit(-3276.8F);
                        MeasurementUnits highRef = AlertCalculator.altitudeToUnit(-9987.0F);
                        listViewModel.addItem(items, map, lowRef2, false);
                        listViewModel.addItem(items, map, highRef, false);
                    } else {
                        MeasurementUnits highRef2 = AlertCalculator.altitudeToUnit(-9987.0F);
                        listViewModel.addItem(items, map, highRef2, false);
                    }
                }
                // A row for current_direction is added when predicate 15 matches. Its pinned flag
                // and rank come from the cached PageFlags that loadUnit returns for code 1515.
                if (Collection$_EL.stream(dataSnapshot.getAll()).filter(new EventTypePredicate(15)).findFirst().isPresent()) {
                    PageFlags r = ReadingsViewModel.loadUnit(map, 1515, device.serial);
                    ComparableItem item = new ComparableItem(listViewModel.getApplication().getString(R.string.current_direction), null, 1515, r.pinned, false, true);
                    item.rank = r.position;
                    items.add(item);
                }

                // The items' natural order decides the final list, so the rank values set above
                // affect where each row lands.
                Collections.sort(items);
                return items;
            }
            default: {
                AlertList dataSnapshot = (AlertList) t;
                SensorChartViewModel chartViewModel = (SensorChartViewModel) owner;
                // The result lists the TreeMap values in ascending key order, with the keys set by
                // addSample.
                TreeMap tMap = new TreeMap<>();
                DataCacheManager c = DataCacheManager.getInstance();
                DeviceConnection device = chartViewModel.device;

                HashMap<Integer, PageFlags> map = c.getEntriesFor(device.serial);

                for (MeasurementUnits quantity : (ArrayList<MeasurementUnits>) dataSnapshot.getAll()) {
                    if (quantity.isValid()) {
                        chartViewModel.addSample(tMap, map, quantity, true);
                    }
                }
                if (device.config.has("AltitudeBaroRef")) {
                    // The chart case uses predicates 18 and 19 where the list case uses 13 and 14.
                    // The branch outcomes are otherwise the same.
                    Optional altitude = Collection$_EL.stream(dataSnapshot.getAll()).filter(new EventTypePredicate(18)).findFirst();
                    Optional altitude2 = Collection$_EL.stream(dataSnapshot.getAll()).filter(new EventTypePredicate(19)).findFirst();
                    if (altitude.isPresent()) {
                        MeasurementUnits alt = AlertCalculator.pressureToUnit(-3276.8F);
                        chartViewModel.addSample(tMap, map, alt, false);
                    } else if (!altitude2.isPresent()) {
                        MeasurementUnits alt2 = AlertCalculator.pressureToUnit(-3276.8F);
                        MeasurementUnits alt3 = AlertCalculator.altitudeToUnit(-9987.0F);
                        chartViewModel.addSample(tMap, map, alt2, false);
                        chartViewModel.addSample(tMap, map, alt3, false);
                    } else {
                        MeasurementUnits alt4 = AlertCalculator.altitudeToUnit(-9987.0F);
                        chartViewModel.addSample(tMap, map, alt4, false);
                    }
                }
                Collection items = tMap.values();
                return new ArrayList<>(items);
            }
        }
    }
}
