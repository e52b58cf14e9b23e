/*
 * Filters stored records by a time range and a device selection, and publishes the merged, sorted
 * list in selectedLiveData. setStartTime and setEndTime refresh the date and time captions and the
 * range caption. setSelectedDevices fills selectedDeviceIds and the selection caption.
 * loadMeasurements runs three queries over the range, combines their results and attaches refresh
 * listeners. When start equals end, item records are listed one by one; otherwise each selected
 * device's item records are folded into one summary record placed ahead of the rest.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.alerts.ExtractorFunction;
import app.camera.TaskDispatcher;
import app.loader.TimeFormatter;
import app.model.realm.AccountRecord;
import app.model.realm.DeviceRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.ItemRecord;
import app.model.realm.LinkRecord;
import app.notificationhistory.ViewModelObserver;
import com.dalbelix.kdex.R;
import io.realm.G_2;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public final class DataRangeViewModel extends ItemListViewModel {

    public final androidx.lifecycle.D_2 startDateText;
    public final androidx.lifecycle.D_2 endDateText;
    public final androidx.lifecycle.D_2 startTimeText;
    public final androidx.lifecycle.D_2 endTimeText;
    public final androidx.lifecycle.D_2 rangeText;
    public final androidx.lifecycle.D_2 deviceSelectionText;
    /**
     * Defaults to true. While it is true, the three queries are built without the selected device
     * ids.
     */
    public boolean allSelected;
    /**
     * Set by loadMeasurements and returned by isFiltered, so the filtered state follows the last
     * load.
     */
    public boolean singleDay;
    public final TaskDispatcher refreshAction;
    public LocalDateTime startTime;
    public LocalDateTime endTime;
    public final Handler handler3;
    /** The stored-settings session (as the measurement screens' sessionManager), open while this view model lives. */
    public final repository.ExtendedScanPolicy measurementCore = (repository.ExtendedScanPolicy)
            ((javax.inject.Provider) com.dalbelix.kdex.application.BaseApplication.component.scanPolicyProvider).get();
    /**
     * The live DeviceRecord results whose size seeds totalDeviceCount; they are released in
     * onCleared.
     */
    public final RealmResults devices;
    /**
     * The multi-day branch of loadMeasurements loops over this array even when allSelected is
     * true, so setSelectedDevices has to run before loadMeasurements.
     */
    public String[] selectedDeviceIds;
    /**
     * Midnight of the start date at offset zero, in epoch milliseconds. A start of 14:30 on some
     * day gives that same day's 00:00, so the time of day is dropped.
     */
    public long startMillis;
    /**
     * Counted once in the constructor; setSelectedDevices compares the selection size against it.
     */
    public int totalDeviceCount;

    public DataRangeViewModel(Application application) {
        super(application);
        this.startDateText = new androidx.lifecycle.D_2();
        this.endDateText = new androidx.lifecycle.D_2();
        this.startTimeText = new androidx.lifecycle.D_2();
        this.endTimeText = new androidx.lifecycle.D_2();
        this.rangeText = new androidx.lifecycle.D_2();
        this.deviceSelectionText = new androidx.lifecycle.D_2();
        new androidx.lifecycle.D_2();
        this.allSelected = true;
        this.refreshAction = new TaskDispatcher(this, 8);
        this.handler3 = new Handler(Looper.getMainLooper());
        // Paired with the release call in onCleared.
        this.measurementCore.init();
        RealmResults results = this.realm5.b0(DeviceRecord.class).j();
        this.devices = results;
        this.totalDeviceCount = results.size();
        results.a(new ViewModelObserver(this, 7));
    }

    @Override
    public final boolean isFiltered() {
        return this.singleDay;
    }

    @Override
    public final void onCleared() {
        Handler handler2 = this.handler3;
        // Passing null drops every pending callback and message, so nothing posted to the main
        // looper runs after clearing.
        if (handler2 != null) handler2.removeCallbacksAndMessages(null);
        this.measurementCore.release();
        RealmResults devs = this.devices;
        if (devs != null) {
            devs.h();
        }
        super.onCleared();
    }

    public final ArrayList getDeviceList() {
        // The mapped values become selectedDeviceIds when the selection is empty, so each one
        // serves as a device id.
        return (ArrayList) Collection$_EL.stream(this.realm5.b0(DeviceRecord.class).j()).map(new ExtractorFunction(16)).collect(Collectors.toList());
    }

    public final androidx.lifecycle.D_2 getResults() {
        return this.selectedLiveData;
    }

    public final void loadMeasurements() {
        RealmQuery<EventItemSingle> query1;
        RealmQuery<ItemRecord> query2;
        RealmQuery<AccountRecord> query5;
        RealmResults deviceResults;
        // Both bounds are converted at offset zero, so the LocalDateTime values are read as UTC
        // epoch seconds.
        long startSec = this.startTime.toEpochSecond(ZoneOffset.ofHours(0));
        long endSec = this.endTime.toEpochSecond(ZoneOffset.ofHours(0));
        if (this.allSelected) {
            query1 = this.realm5.b0(EventItemSingle.class);
            // The same two bounds apply to every record type: on snapTime for events, and on the
            // nested measRecords.timestamp for the other two.
            query1.b(startSec, endSec, "snapTime");
            // The event list is keyed on snapTime, while the two record lists use startTime.
            this.firstList = query1.j().j(2, "snapTime");

            query2 = this.realm5.b0(ItemRecord.class);
            query2.b(startSec, endSec, "measRecords.timestamp");
            this.thirdList = query2.j().j(2, "startTime");

            query5 = this.realm5.b0(AccountRecord.class);
            query5.b(startSec, endSec, "measRecords.timestamp");
            this.secondList = query5.j().j(2, "startTime");
        } else {
            query1 = this.realm5.b0(EventItemSingle.class);
            // Only this branch passes selectedDeviceIds to the queries.
            query1.o(this.selectedDeviceIds);
            query1.b(startSec, endSec, "snapTime");
            this.firstList = query1.j().j(2, "snapTime");

            query2 = this.realm5.b0(ItemRecord.class);
            query2.o(this.selectedDeviceIds);
            query2.b(startSec, endSec, "measRecords.timestamp");
            this.thirdList = query2.j().j(2, "startTime");

            query5 = this.realm5.b0(AccountRecord.class);
            query5.o(this.selectedDeviceIds);
            query5.b(startSec, endSec, "measRecords.timestamp");
            this.secondList = query5.j().j(2, "startTime");
        }

        ArrayList list = new ArrayList<>();
        list.addAll(this.firstList);
        list.addAll(this.secondList);
        // isEqual compares the full date and time. A range from 00:00 to 23:59 on one day takes
        // the summary branch; only identical start and end keep item records individually.
        if (this.startTime.isEqual(this.endTime)) {
            list.addAll(this.thirdList);
            Collections.sort(list, this.comparator);
            this.singleDay = true;
        } else {
            // Sorting happens before the summaries are inserted, so the summaries stay at the top
            // whatever the comparator does.
            Collections.sort(list, this.comparator);
            // merge each device's records into one summary record placed at the top
            ArrayList vList = new ArrayList<>();
            RealmResults records = this.thirdList;
            // For each selected id, thirdList is filtered to that deviceId. A device with no
            // records, or with records that carry no links, adds no summary.
            for (String str : this.selectedDeviceIds) {
                RealmQuery dQuery = records.k();
                dQuery.i("deviceId", str);
                if (!(deviceResults = dQuery.j()).isEmpty()) {
                    RealmResults sorted = deviceResults.j(1, "startTime");
                    RealmList links = new RealmList();
                    io.realm.internal.u_2 it = new G_2(sorted);
                    while (it.hasNext()) {
                        ItemRecord record = (ItemRecord) it.next();
                        // Links are appended in the order of the startTime-keyed result. For
                        // example, records with links [a, b] and then [c] give the list a, b, c.
                        links.addAll(record.getLinks());
                    }
                    if (!links.isEmpty()) {
                        // Continuing the example, createdAt takes a's targetId and updatedAt takes
                        // c's, so the summary spans from the first link to the last.
                        long millis = ((LinkRecord) links.get(0)).getTargetId();
                        long millis2 = ((LinkRecord) links.get(links.size() - 1)).getTargetId();
                        ItemRecord summary = new ItemRecord();
                        // The summary's title holds the device id, not a name.
                        summary.title = str;
                        summary.links = links;
                        summary.createdAt = millis;
                        summary.updatedAt = millis2;
                        vList.add(summary);
                    }
                }
            }
            list.addAll(0, vList);
            this.singleDay = false;
        }
        // The list is published before the listeners are attached. Each call attaches new
        // RefreshListeners, kinds 0, 1 and 2, to the new result objects.
        this.selectedLiveData.j(list);
        this.firstList.a(new RefreshListener(this, 0));
        this.secondList.a(new RefreshListener(this, 1));
        this.thirdList.a(new RefreshListener(this, 2));
    }

    public final void setEndTime(LocalDateTime endTime) {
        this.endTime = endTime;
        this.endDateText.j(TimeFormatter.formatDate(endTime));
        this.endTimeText.j(TimeFormatter.formatTime(endTime));
        updateRangeText();
    }

    public final void updateRangeText() {
        String text;
        Object startDate = this.startDateText.d();
        Object startClock = this.startTimeText.d();
        Object endClock = this.endTimeText.d();
        androidx.lifecycle.D_2 live = this.rangeText;
        // If either time is missing, or the dates differ, the across-days format is used, which
        // includes the end date. Otherwise the same-day format shows one date with the start and
        // end clock times.
        if (this.startTime == null || this.endTime == null || !this.startTime.toLocalDate().isEqual(this.endTime.toLocalDate())) {
            text = String.format(getApplication().getString(R.string.range_across_days), startDate, startClock, this.endDateText.d(), endClock);
        } else {
            text = String.format(getApplication().getString(R.string.range_same_day), startDate, startClock, endClock);
        }
        live.j(text);
    }

    public final void setSelectedDevices(List list) {
        String text;
        this.selectedDeviceIds = (String[]) list.toArray(new String[0]);
        // An empty selection means all devices: the ids come from getDeviceList and allSelected is
        // forced to true.
        if (list.isEmpty()) {
            this.selectedDeviceIds = (String[]) getDeviceList().toArray(new String[0]);
            this.allSelected = true;
        } else {
            // For example, 3 of 3 devices shows the all_devices text, while 2 of 3 formats
            // end_devices with 2 and 3.
            this.allSelected = list.size() == this.totalDeviceCount;
        }
        if (this.allSelected) {
            text = getApplication().getString(R.string.all_devices);
        } else {
            text = String.format(Locale.getDefault(), getApplication().getString(R.string.end_devices), this.selectedDeviceIds.length, this.totalDeviceCount);
        }
        this.deviceSelectionText.j(text);
    }

    public final void setStartTime(LocalDateTime startTime) {
        this.startTime = startTime;
        this.startDateText.j(TimeFormatter.formatDate(startTime));
        this.startTimeText.j(TimeFormatter.formatTime(startTime));
        updateRangeText();
        this.startMillis = startTime.toLocalDate().atStartOfDay().atOffset(ZoneOffset.ofHours(0)).toInstant().toEpochMilli();
    }
}
