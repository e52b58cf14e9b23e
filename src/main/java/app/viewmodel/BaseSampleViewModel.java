/*
 * Shared state for a screen of one device's readings over one day. It opens a repository and a
 * worker thread, resolves the device by id, and fixes the day from endTime. loadSamples turns the
 * stored records of a time range into an ordered list of display entries, one per measured
 * quantity, and hands it to dataList, while subclasses supply reload and cleanup. Bus events about
 * this device feed connection, sync-message and progress state, and a forever-observer on
 * selectionChanged triggers reload. onCleared undoes the bus registration and the observer and
 * closes the repository.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import app.camera.ListRunnable;
import app.model.realm.BlobRecord;
import app.model.realm.ItemRecord;
import app.model.realm.LinkRecord;
import app.model.realm.LocationRecord;
import device.DeviceInfo2;
import io.realm.RealmQuery;
import io.realm.internal.OsResults;
import io.realm.v0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import com.dalbelix.kdex.managers.AnalyticsBridge;
import com.dalbelix.kdex.managers.DataCacheManager;
import com.dalbelix.kdex.managers.DeviceProgress;
import com.dalbelix.kdex.managers.PageFlags;
import com.dalbelix.kdex.managers.SharedStateHolder;

import events.ConnectionEvent;
import events.LogSyncEvent;
import events.ProgressStatusEvent;
import model2.DetailedEntry;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDateTime;
import repository.DeviceRepository;
import thermal.units.MeasurementUnits;
import app.loader.TimeFormatter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseSampleViewModel extends ReadingsViewModel {
    public final androidx.lifecycle.D_2 dataList = new androidx.lifecycle.D_2();
    public final androidx.lifecycle.D_2 errorState = new androidx.lifecycle.D_2();
    public final androidx.lifecycle.D_2 progressState = new androidx.lifecycle.D_2();
    public final androidx.lifecycle.D_2 connectedState = new androidx.lifecycle.D_2();
    public final androidx.lifecycle.D_2 syncMessageState = new androidx.lifecycle.D_2();
    /**
     * Not assigned in this class; it must be set before loadSamples runs, since every query there
     * goes through it.
     */
    public io.realm.N_2 realm9;
    public final DeviceInfo2 device;
    public final DeviceRepository realmHelper;
    public ItemRecord currentLog;
    public final LocalDateTime endTime;
    public final HandlerThread workerThread;
    public final Handler workerHandler;
    public LocationRecord location;
    public LocalDateTime lastTime;
    public final androidx.lifecycle.D_2 busyState = new androidx.lifecycle.D_2(Boolean.valueOf(false));
    /**
     * Quantity ids whose entries loadSamples builds as visible.
     */
    public final ArrayList selectedIds = new ArrayList();
    /** The shown day, as the screen's title. */
    public String title;
    /** The start of the shown day (the range ends at endTime). */
    public final LocalDateTime startTime;
    /**
     * Raised (j(true)) after selectedIds changed (a quantity toggled, select all): the shown
     * entries are then re-marked by reload(), once they have loaded.
     */
    public final androidx.lifecycle.D_2 selectionChanged = new androidx.lifecycle.D_2();
    /**
     * Nothing is reloaded while dataList is still empty, so a selection change before the first
     * load causes no reload; that first load reads selectedIds itself.
     */
    private final androidx.lifecycle.Observer selectionObserver = value -> {
        if (dataList.d() != null) {
            reload();
        }
    };

    public abstract void reload();

    public BaseSampleViewModel(Application application, String deviceId, LocalDateTime endTime) {
        super(application);
        new ArrayList<>();
        this.workerThread = new HandlerThread("DataHandlerThread");
        this.workerThread.start();
        this.workerHandler = new Handler(this.workerThread.getLooper());
        this.realmHelper = new DeviceRepository();
        this.realmHelper.open();
        // The device is looked up by the id passed in, and loadSamples and all three event
        // handlers compare against its deviceId.
        this.device = SharedStateHolder.getInstance().findByName(deviceId);
        this.endTime = endTime;
        // Midnight of endTime's date: an endTime of 14:30 gives a startTime of 00:00 on the same
        // day.
        this.startTime = LocalDateTime.of(endTime.toLocalDate(), org.threeten.bp.LocalTime.MIN);
        this.title = TimeFormatter.formatDate(endTime);
        EventBus.getDefault().register(this);
        // A forever-observer is tied to no lifecycle, so onCleared has to remove it or it keeps
        // this view model referenced.
        selectionChanged.observeForever(selectionObserver);
    }

    public androidx.lifecycle.D_2 getDataList() {
        return this.dataList;
    }

    public final void loadSamples(long start, long end, String deviceId) {
        TreeMap sorted = new TreeMap();

        // Per-quantity flags for this device, keyed by function code; a quantity with no entry
        // here is left out of the list.
        HashMap quantities = DataCacheManager.getInstance().getEntriesFor(this.device.deviceId);

        v0_2 candidates = realm9.b0(LinkRecord.class).i("dataLogs.deviceId", deviceId).n(start, "dataLogs.startTime").p(end, "dataLogs.startTime").j().j(2, "timestamp");

        if(candidates.size() == 0) {
            this.dataList.k(new ArrayList());
            return;
        }

        // Only the first matching LinkRecord is used, and its children list the quantities to
        // show.
        LinkRecord box = (LinkRecord) candidates.get(0);

        Iterator records = box.getChildren().iterator();
        while(records.hasNext()) {
            BlobRecord specs = (BlobRecord)records.next();
            // Each child's width and height are read as the function code and the unit code.
            Integer fnCode = specs.getWidth();
            int uofM = specs.getHeight();

            v0_2 columns = realm9.b0(BlobRecord.class).g("fnCode", fnCode).j().k().n(start, "measRecords.dataLogs.startTime").p(end, "measRecords.dataLogs.startTime").i("measRecords.dataLogs.deviceId", deviceId).j();

            PageFlags flags = (PageFlags) quantities.get(fnCode);
            if(flags == null) continue;

            MeasurementUnits measurementUnit = new MeasurementUnits(fnCode, uofM);
            if(!measurementUnit.isValid()) continue;

            int order = flags.count;
            boolean isVisible = this.selectedIds.contains((measurementUnit.quantityId));
            DetailedEntry entry = createItem(measurementUnit, isVisible, getApplication(), manager.getUnitsOfMeasureIndex());

            // If the narrowed query below drops any rows, the entry is marked (selected), as marked
            // readings are elsewhere.
            int oldSize = columns.size();

            RealmQuery filter = columns.k();
            filter.f();
            columns = filter.j();

            if(columns.size() < oldSize) {
                entry.selected = true;
            }

            // With no rows left, the three texts keep whatever createItem gave them.
            if(columns.size() != 0) {
                // aggregates of the remaining values, realm validity checked before each
                io.realm.e_2 baseRealm = columns.q;
                baseRealm.b();
                long column = columns.f();
                OsResults results = columns.Z;
                entry.startText = this.formatValue(measurementUnit, results.b(1, column).doubleValue());
                baseRealm.b();
                entry.endText = this.formatValue(measurementUnit, results.b(2, columns.f()).doubleValue());
                baseRealm.b();
                entry.label4 = this.formatValue(measurementUnit, results.b(3, columns.f()).doubleValue());
            }

            // The key is flags.count plus the child count, which is the same for every entry, so
            // entries are ordered by count: counts 2 and 5 with 3 children give keys 5 and 8. Two
            // quantities with equal counts share a key, and put keeps only the later one.
            order += box.getChildren().size();
            sorted.put(order, entry);
        }

        // TreeMap values come out in ascending key order.
        this.dataList.k(new ArrayList(sorted.values()));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        EventBus.getDefault().unregister(this);
        selectionChanged.removeObserver(selectionObserver);
        this.realmHelper.close();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void onConnectionEvent(ConnectionEvent event) {
        // Only a disconnect of this device posts true to connectedState; a connect posts nothing.
        if(event.device.deviceId.equals(this.device.deviceId) && !event.connected) {
            this.connectedState.j(Boolean.valueOf(true));
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void onLogSyncMsgEvent(LogSyncEvent event) {
        if(this.device.deviceId.equals(event.deviceId)) {
            this.syncMessageState.j(event.message);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void onProgressStatusEvent(ProgressStatusEvent event) {
        if(!this.device.deviceId.equals(event.deviceId)) return;

        ((DeviceProgress) ((Map) AnalyticsBridge.getInstance().progressByDevice).get(event.deviceId)).progress = event.progress;
        this.progressState.j(event.progress);
        if(event.busy) {
            this.connectedState.j(Boolean.valueOf(true));
        }

    }

    public void postCurrentLog() {
        ArrayList toRemove = new ArrayList();
        toRemove.add(currentLog);
        // The one-element list holding currentLog is handed to workerThread, so the ListRunnable
        // runs off the caller's thread.
        workerHandler.post(new ListRunnable(15, this, toRemove));
    }

    public abstract void cleanup();
}
