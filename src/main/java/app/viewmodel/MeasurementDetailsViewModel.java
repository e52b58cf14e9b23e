/*
 * Shows one recorded session of a device: measurement is the working copy the screen edits, and
 * the selection, city, note, name and location edits write into it and pass true to dirty.
 * Stored-data work is posted to the handler thread as ExportTask2 jobs: saving (kind 2), the PDF
 * report (kind 4) and, from onCleared, teardown (kinds 0 then 1). loadData turns sections into one
 * summary row per quantity with min, average and max.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.D_2;

import measurements.AlertList;
import com.dalbelix.kdex.managers.SharedStateHolder;
import org.threeten.bp.ZoneOffset;
import app.model.realm.AccountRecord;
import app.model.realm.LocationRecord;
import app.realmtasks.IndexedRunnable;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.DataCacheManager;
import com.dalbelix.kdex.managers.PageFlags;
import com.dalbelix.kdex.managers.SessionManager;
import model2.DetailedEntry;
import thermal.units.MeasurementUnits;

import j$.util.Collection$_EL;
import j$.util.DoubleSummaryStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.threeten.bp.LocalDateTime;

public final class MeasurementDetailsViewModel extends BaseMeasurementViewModel {

    public LocalDateTime lastTime;
    /**
     * Ids that loadData checks when building each row and that saveChanges writes into the
     * measurement's permissions.
     */
    public ArrayList selectedDevices;
    /**
     * AlertList groups whose readings loadData summarizes and the PDF report feeds to buildStats.
     */
    public ArrayList sections;
    public UpdateListener filterState;
    public D_2 transformedList;
    public SessionManager unitConverter;
    public AccountRecord measurement;
    public AccountRecord measurementDraft;

    @Override
    public final void addSelection(String newSelected) {
        ((List) this.selectedItems.d()).add(newSelected);
        // Keeps selectedItems and the measurement's roles in step; both get the same id.
        this.measurement.getRoles().add(newSelected);
        this.dirty.j(true);
    }

    @Override
    public final void removeSelection(String deletedSelected) {
        ((List) this.selectedItems.d()).remove(deletedSelected);
        // List.remove drops one matching occurrence from each list.
        this.measurement.getRoles().remove(deletedSelected);
        this.dirty.j(true);
    }

    @Override
    public final String getTitle() {
        // The three strings are joined with no separator; the middle one is formatted with the
        // profile's name and notes.
        return getApplication().getString(R.string.title_measurement_title) +
                String.format(getApplication().getString(R.string.title_measurement_subtitle), this.measurement.getProfile().getName(), this.measurement.getProfile().getNotes()) + getApplication().getString(R.string.description_measurement_subtitle);
    }

    @Override
    public final void onCleared() {
        super.onCleared();

        // Teardown runs on the handler thread after the jobs already queued; kind 1 then queues
        // the closing kind 5 at the end.
        this.handler.post(new ExportTask2(this, 0));
        this.handler.post(new ExportTask2(this, 1));
    }

    @Override
    public final String getSubtitle() {
        return String.format(getApplication().getString(R.string.headerLines_measurement2), super.repository.displayName);
    }

    @Override
    public final void loadData() {
        // Rows are keyed by the cached PageFlags count, so they come out in ascending count order,
        // and a later quantity with the same count replaces the earlier row.
        TreeMap sortedEntries = new TreeMap();
        DataCacheManager cacheManager = DataCacheManager.getInstance();
        String cacheKey = super.repository.cacheKey;
        HashMap flagsById = cacheManager.getEntriesFor(cacheKey);
        HashMap valuesById = new HashMap();
        HashMap unitsById = new HashMap();

        Iterator iterator = this.sections.iterator();

        MeasurementUnits o;
        while (iterator.hasNext()) {
            Iterator iterator1 = ((ArrayList) ((AlertList) iterator.next()).getAll()).iterator();

            while (iterator1.hasNext()) {
                o = (MeasurementUnits) iterator1.next();
                // Invalid readings are skipped entirely; the first valid reading of a quantity
                // fixes the unit used to format its row and, when dirty, marks that row selected.
                if (o.isValid()) {
                    if (!valuesById.containsKey(o.quantityId)) {
                        valuesById.put(o.quantityId, new ArrayList());
                        unitsById.put(o.quantityId, o);
                        PageFlags mSectionNumber = (PageFlags) flagsById.get(o.quantityId);
                        // A quantity with no PageFlags in the cache gets no row, though its values
                        // are still collected.
                        if (mSectionNumber != null) {
                            int topLevelSection = mSectionNumber.count;
                            DetailedEntry detailedItem = ReadingsViewModel.createItem(o, this.selectedDevices.contains(o.quantityId), getApplication(), manager.getUnitsOfMeasureIndex());
                            if (o.dirty) {
                                detailedItem.selected = true;
                            }
                            sortedEntries.put(topLevelSection, detailedItem);
                        }
                    }

                    // Readings flagged dirty never enter the statistics.
                    if (!o.dirty) {
                        ((List) valuesById.get(o.quantityId)).add(o.value);
                    }
                }
            }
        }

        Iterator iterator2 = sortedEntries.values().iterator();

        while (iterator2.hasNext()) {

            DetailedEntry entry = (DetailedEntry) iterator2.next();
            List list = (List) valuesById.get(entry.startIndex);
            o = (MeasurementUnits) unitsById.get(entry.startIndex);
            // Values are looked up by entry.startIndex; for example 2.0, 4.0 and 9.0 give min 2.0,
            // average 5.0 and max 9.0.
            DoubleSummaryStatistics summaryStatistics = Collection$_EL.stream(list).mapToDouble(new DoubleMapper(2)).summaryStatistics();
            // A row whose quantity had only dirty readings has an empty list and shows the no-data
            // text in all three places.
            if (summaryStatistics.getCount() <= 0L) {
                String noDataString = this.getApplication().getString(R.string.subtitle_no_data);
                entry.startText = noDataString;
                entry.label4 = noDataString;
                entry.endText = noDataString;
            } else {
                entry.startText = formatValue(o, summaryStatistics.getMin());
                entry.label4 = formatValue(o, summaryStatistics.getAverage());
                entry.endText = formatValue(o, summaryStatistics.getMax());
            }
        }

        this.transformedList.k(new ArrayList(sortedEntries.values()));
    }

    @Override
    public final void applyEdit(LocationRecord location) {
        // The same LocationRecord becomes the current measurement and the profile's location;
        // updateLocation in the base class arrives here.
        this.currentMeasurement.j(location);
        this.measurement.getProfile().setLocation(location);
        this.dirty.j(true);
    }

    @Override
    public final void saveChanges() {
        // Permissions are replaced, not merged, so afterwards they hold exactly selectedDevices in
        // order; kind 2 then runs on the handler thread.
        this.measurement.setPermissions(new io.realm.e0_2());
        this.measurement.getPermissions().addAll(this.selectedDevices);
        handler.post(new ExportTask2(this, 2));
    }

    @Override
    public final void shareData() {
        ArrayList measurements;
        (measurements = new ArrayList()).add(this.measurement);
        handler.post(new IndexedRunnable(16, this, measurements));
    }

    @Override
    public final void exportPdfReport() {
        handler.post(new ExportTask2(this, 4));
    }

    @Override
    public final void updateCity(String newCity) {
        // The city is written onto the profile's existing location object.
        this.measurement.getProfile().getLocation().setCity(newCity);
        this.dirty.j(true);
    }

    @Override
    public final void updateNote(String newNote) {
        this.measurement.getProfile().setNotes(newNote);
        this.dirty.j(true);
    }

    @Override
    public final void updateName(String newName) {
        this.measurement.getProfile().setDisplayName(newName);
        this.dirty.j(true);
    }

    public MeasurementDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The stored session of the device that started at startTime (epoch seconds read at UTC),
     * followed on the main thread as measurementDraft: UpdateListener kind 2 copies it into
     * measurement and posts it on record each time it loads or changes. realm10 and the stored
     * preferences are opened on the handler thread (ExportTask2 default kind, then 3).
     */
    public MeasurementDetailsViewModel(@NonNull Application application, String deviceAddress, LocalDateTime startTime, LocalDateTime endTime) {
        super(application);
        // repository is looked up by the device address; getSubtitle reads its displayName and
        // loadData its cacheKey.
        this.repository = SharedStateHolder.getInstance().findByName(deviceAddress);
        this.unitConverter = SessionManager.getInstance();
        this.selectedDevices = new ArrayList();
        this.sections = new ArrayList();
        this.transformedList = new D_2();
        this.lastTime = endTime;
        this.measurementDraft = realm.b0(AccountRecord.class).i("deviceId", deviceAddress)
                .h("startTime", startTime.toEpochSecond(ZoneOffset.UTC)).m();
        this.filterState = new UpdateListener(this, 2);
        // Only the changed object reaches filterState; the change set is dropped.
        io.realm.m0.e(measurementDraft, (object, changes) -> filterState.onChange(object));
        // The handler runs jobs in posting order, so realm10 is open before kind 3 queries it.
        handler.post(new ExportTask2(this, 6));
        handler.post(new ExportTask2(this, 3));
    }
}
