/*
 * Runs one load step for a sample view model, chosen by command. Command 0 expects a DayViewModel:
 * it takes one ItemRecord of the device in the range as currentLog and registers the model's
 * refreshListener on it. Command 1 expects a DetailViewModel and builds a new ItemRecord from the
 * links of every matching record, seeds selectedIds, loads samples and clears busyState. Any other
 * command hands the PreferenceRecord to a UnitsMigrator. The four-argument constructor always
 * yields command 1, and the five-argument one takes the command as given.
 */
package app.viewmodel;

import app.alerts.ExtractorFunction;
import app.model.realm.ItemRecord;
import app.model.realm.LinkRecord;
import app.model.realm.PreferenceRecord;

import device.DeviceConnection;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import j$.util.Collection$_EL;
import j$.util.Comparator$_CC;
import j$.util.Comparator$_EL;
import j$.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class DataLoadTask implements Runnable {
    public final int command;
    public final BaseSampleViewModel owner;
    public final String deviceId;
    public final long startTime;
    public final long endTime;

    public DataLoadTask(DetailViewModel owner, long startTime, long endTime, String deviceId) {
        this.command = 1;
        this.owner = owner;
        this.startTime = startTime;
        this.endTime = endTime;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        switch (command) {
            case 0: {
                // The cast throws ClassCastException unless the owner is a DayViewModel, just as
                // command 1 needs a DetailViewModel.
                DayViewModel day = (DayViewModel) owner;
                RealmQuery query = day.realm9.b0(ItemRecord.class);
                query.i("deviceId", deviceId);
                query.b(startTime, endTime, "startTime");
                ItemRecord record = (ItemRecord) query.m();
                day.currentLog = record;
                UpdateListener listener = day.refreshListener;
                RealmObject.e(record, new io.realm.J_2(listener));
                return;
            }
            case 1: {
                DetailViewModel detail = (DetailViewModel) owner;
                RealmQuery query = detail.realm9.b0(ItemRecord.class);
                DeviceConnection device = detail.device;
                query.i("deviceId", device.deviceId);
                query.b(startTime, endTime, "startTime");
                RealmResults results = query.j();
                RealmList entries = new RealmList();
                io.realm.internal.u_2 iterator = new io.realm.G_2(results);
                // lastUpdate ends as the largest updatedAt seen, or 0 when no record matches:
                // records updated at 50, 80 and 70 give 80.
                long lastUpdate = 0L;
                // merge the entries of all records of the range into one log
                while (iterator.hasNext()) {
                    ItemRecord record = (ItemRecord) iterator.next();
                    entries.addAll(record.getLinks());
                    if (record.getUpdatedAt() > lastUpdate) {
                        lastUpdate = record.getUpdatedAt();
                    }
                }
                // The merged record is a new object holding all the links and titled with the
                // device id. Its createdAt is the range start, not any record's own value.
                ItemRecord merged = new ItemRecord();
                detail.currentLog = merged;
                merged.title = device.deviceId;
                merged.setLinks(entries);
                detail.currentLog.setCreatedAt(startTime);
                detail.currentLog.setUpdatedAt(lastUpdate);
                ArrayList selected = detail.selectedIds;
                // Entries are picked only while nothing is selected yet. Newest-first order by the
                // extracted key makes get(0) the top entry, and its samples become the selection.
                if (selected.isEmpty() && !entries.isEmpty()) {
                    Collections.sort(entries, Comparator$_EL.reversed(Comparator$_CC.comparing(new ExtractorFunction(11))));
                    selected.addAll((Collection) Collection$_EL.stream(((LinkRecord) entries.get(0)).getChildren()).map(new ExtractorFunction(10))
                            .collect(Collectors.toList()));
                }
                // Called after selectedIds is seeded; busyState is set to false only as the last
                // step.
                detail.loadSamples(startTime, endTime, deviceId);
                detail.busyState.k(Boolean.FALSE);
                return;
            }
            default: {
                // When no preference record is returned, no migrator is registered.
                PreferenceRecord preferences =
                        (PreferenceRecord) owner.realm9.b0(PreferenceRecord.class).

                                l();
                UnitsMigrator migrator = new UnitsMigrator(owner, deviceId, startTime, endTime);

                if (preferences != null) RealmObject.e(preferences, migrator);
                return;
            }
        }
    }

    public DataLoadTask(BaseSampleViewModel owner, String deviceId, long startTime, long endTime, int command) {
        this.command = command;
        this.owner = owner;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
