/*
 * Base view model for a chart of one device's readings. The constructor reads the device id, start
 * time and field and unit codes from the SavedStateHandle. It then starts a worker HandlerThread
 * and posts PresenterTasks that assign realm4 and watch the preference record through it.
 * updateRange and refresh call the subclass hooks onRangeChanged and loadData, and addDataPoint
 * builds chart entries in the preferred units. Bus events for this device feed progressLiveData,
 * logLiveData and refreshLiveData. onCleared closes both realms, the repository and the thread,
 * and unregisters from the bus.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.lifecycle.D_2;


import chart.EntryTag;

import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import com.dalbelix.kdex.managers.LogSyncManager;
import com.dalbelix.kdex.managers.SharedStateHolder;
import com.dalbelix.kdex.managers.SyncSession;

import device.DeviceInfo2;

import di.AppComponent;

import events.ConnectionEvent;
import events.LogSyncMsgEvent;
import events.ProgressStatusEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDateTime;

import repository.DataRepository;

import thermal.units.MeasurementUnits;

import app.loader.TimeFormatter;
import app.util2.UnitFormatter;
import units.UnitPreferences;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class GraphViewModel extends ReadingsViewModel {
    public long lastUpdate;

    public final D_2 rangeLiveData;
    public final D_2 busyLiveData, progressLiveData, refreshLiveData, logLiveData;
    public D_2 dataLiveData;
    /**
     * Worker thread behind handler2. The PresenterTasks that assign, observe and close realm4 all
     * run on it, in the order they were posted.
     */
    public final HandlerThread handlerThread;
    public final LocalDateTime startTime;
    public final DeviceInfo2 device;
    public Handler handler2;
    public final io.realm.N_2 realmInstance;

    /**
     * Assigned, used and closed only by PresenterTask on the worker thread; it stays null until
     * the kind 2 task has run.
     */
    public io.realm.N_2 realm4;

    public final SortComparator comparator;
    /**
     * A value of 2 makes SortComparator put later dates and times first; any other value reverses
     * that order.
     */
    public int viewMode;
    public LocalDateTime snapTime;
    public int fieldNameCode, fieldUnitCode;
    public final DataRepository manager2;
    public String deviceTitle;
    public boolean loaded;

    public GraphViewModel(final Application application, androidx.lifecycle.SavedStateHandle handle) {
        super(application);

        this.rangeLiveData = new D_2();
        this.busyLiveData = new D_2(Boolean.FALSE);
        this.dataLiveData = new D_2();
        this.progressLiveData = new D_2();
        this.refreshLiveData = new D_2();
        this.logLiveData = new D_2();
        this.viewMode = 2;
        this.handlerThread = new HandlerThread("GraphDataHandlerThread");
        this.comparator = new SortComparator(this, 0);

        // The saved "snapTime" value becomes startTime, not snapTime; snapTime stays null until
        // updateRange sets it. A missing field or unit code leaves that field at 0.
        String deviceName = (String) handle.get("deviceId");
        LocalDateTime timestamp = (LocalDateTime) handle.get("snapTime");
        Integer fieldName = (Integer) handle.get("fieldNameCode");
        Integer fieldUnit = (Integer) handle.get("fieldUnitCode");
        final AppComponent dependencies = BaseApplication.component;
        this.manager = (AppPreferencesManager) ((r7.a_2) dependencies.appPreferencesManagerProvider).get();
        this.manager2 = (DataRepository) ((r7.a_2) dependencies.dataRepositoryProvider).get();
        // The thread must be started before its looper is taken for handler2.
        this.handlerThread.start();
        this.handler2 = new Handler(this.handlerThread.getLooper());
        this.realmInstance = io.realm.N_2.V();
        this.manager2.open();
        this.device = SharedStateHolder.getInstance().findByName(deviceName);
        startTime = timestamp;
        if(fieldName != null) {
            fieldNameCode = fieldName;
        }

        if(fieldUnit != null) {
            fieldUnitCode = fieldUnit;
        }

        this.deviceTitle = TimeFormatter.formatDateTime(startTime);
        // Kind 2 assigns realm4 and kind 0 then reads through it. The handler runs them in this
        // order on one thread, so the read never finds realm4 unset.
        this.handler2.post(new PresenterTask(this, 2));
        this.handler2.post(new PresenterTask(this, 0));

        EventBus.getDefault().register(this);
    }

    // Add data point. Convert values according to the units mode of the preferences manager.
    public final void addDataPoint(
            ArrayList items,
            String label,
            long xValue,
            MeasurementUnits sample,
            String timeLabel,
            double min,
            double max) {
        // Convert the value to the unit for the current units mode.
        double yMetric = 0;
        // A units index outside 0 to 2 leaves yMetric at 0, so the point is drawn at zero.
        switch(manager.getUnitsOfMeasureIndex()) {
            case 0:
                yMetric = sample.convert(
                        MeasurementUnits.unitSets[sample.unitSetIndex].metricUnit,
                        sample.value);
                break;

            case 1:
                yMetric = sample.convert(
                        MeasurementUnits.unitSets[sample.unitSetIndex].imperialUnit,
                        sample.value);
                break;

            case 2:
                // Mode 2 uses the unit stored for this field. A stored 0 means no unit is set, and
                // the metric unit is used instead.
                int cachedUnit = UnitFormatter.getStoredValue(sample.fieldCode);
                if(cachedUnit != 0) {
                    yMetric = sample.convert(cachedUnit, sample.value);
                } else {
                    yMetric = sample.convert(
                            MeasurementUnits.unitSets[sample.unitSetIndex].metricUnit,
                            sample.value);
                }

                break;
        }

        /* Compute chart sample. */
        final S2.c_2 entry = new S2.c_2((float) xValue, (float) yMetric);

        // Tag the entry with its labels and whether it is the maximum or minimum.
        final boolean isAboveLimitT = max != min && sample.value == max;
        // Min and max are compared with the raw sample.value, not the converted y, so the caller
        // must give them in raw units. With min 10 and max 20, a value of 20 is tagged as max and
        // a value of 10 as min. With min and max both 15, neither flag is set.
        final boolean isAboveLimitF = max == min ? false : sample.value == min;
        final EntryTag tag = new EntryTag();
        tag.timeLabel = timeLabel;
        tag.label = label;
        tag.isMax = isAboveLimitT;
        tag.isMin = isAboveLimitF;
        entry.X = tag;

        // Add to series.
        items.add(entry);
    }

    public abstract void onRangeChanged(LocalDateTime snapTime, LocalDateTime startTime, String deviceId);

    public final String getTitle() {
        // Get the field name & unit text.
        Application application = getApplication();
        // The title has the form "name (unit)": a field named Speed with unit km/h gives "Speed
        // (km/h)". The name comes from the field table entry found for fieldNameCode.
        int index = MeasurementUnits.indexOf(fieldNameCode);
        int resId = MeasurementUnits.fields[index].nameResId;
        String fieldName = application.getString(resId);
        String fieldUnit = UnitPreferences.getUnitLabel(
                fieldNameCode,
                fieldUnitCode, application);

        // Put them together in the form "field name (unit)"
        String title = fieldName + " (" + fieldUnit + ")";

        return title;
    }

    public abstract void loadData(
            String deviceName,
            LocalDateTime prevTime,
            LocalDateTime timestamp,
            int fieldName,
            int fieldUnit);

    public final void updateRange(
            final String deviceName,
            final LocalDateTime prevTime,
            final LocalDateTime timestamp,
            int fieldName,
            int fieldUnit) {
        /* Same field and unit, and data already present. */
        if(this.fieldNameCode == fieldName && this.fieldUnitCode == fieldUnit && rangeLiveData.d() != null && !((List) rangeLiveData.d()).isEmpty()) {
            // Skips reloading when the field and unit are unchanged and the range is non-empty,
            // even if the times differ. refresh() reloads without this check.
            return;
        }

        /* Update properties. */
        this.fieldNameCode = fieldName;
        this.fieldUnitCode = fieldUnit;
        this.snapTime = timestamp;
        // A new instance replaces the old one, so observers must read dataLiveData again after
        // this call to see the new range.
        this.dataLiveData = new D_2();

        // onRangeChanged takes the new time before the previous one, while loadData below takes
        // them the other way round.
        onRangeChanged(timestamp, prevTime, deviceName);

        loadData(deviceName, prevTime, timestamp, fieldName, fieldUnit);
    }

    @Override
    public final void onCleared() {
        super.onCleared();

        if(realmInstance != null) {
            realmInstance.close();
        }

        manager2.close();
        // Closing realm4 is posted instead of done here, so it happens on the worker thread that
        // assigned it. quitSafely still lets this already queued task run before the looper stops.
        handler2.post(new PresenterTask(this, 1));
        handlerThread.quitSafely();
        handler2 = null;

        EventBus.getDefault().unregister(this);
    }

    public abstract void onDataChanged();

    /**
     * Events for other devices are ignored. For this device, a session must already exist in
     * LogSyncManager's sessions map, because its progress is written there before progressLiveData
     * is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onProgressStatusEvent(ProgressStatusEvent event) {
        /* If current device equal to event device. */
        if(!device.deviceId.equals(event.deviceId)) {
            return;
        }

        /* Update session. */
        LogSyncManager syncManager = LogSyncManager.getInstance();
        ((SyncSession) ((Map) syncManager.sessions).get(event.deviceId)).progress = event.progress;

        /* Update livedata. */
        progressLiveData.j(event.progress);

        // refreshLiveData gets TRUE when a transfer finishes, when the device disconnects and when
        // a sync message arrives (the message itself goes on logLiveData).
        if(event.finished) {
            refreshLiveData.j(Boolean.TRUE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConnectionEvent(ConnectionEvent event) {
        /* Valid event source. */
        if(!event.device.deviceId.equals(device.deviceId)) {
            return;
        }

        /* Event is disconnect. */
        if(!event.connected) {
            refreshLiveData.j(Boolean.TRUE);
        }
    }

    public final boolean isSyncing() {
        return LogSyncManager.getInstance().isSyncing(device.deviceId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLogSyncMsgEvent(LogSyncMsgEvent event) {
        if(device.deviceId.equals(event.deviceId)) {
            logLiveData.j(event.message);
            refreshLiveData.j(Boolean.TRUE);
        }
    }

    public final void refresh() {
        final String deviceName = device.deviceId;
        // startTime is passed as the previous time and snapTime as the new one, matching
        // updateRange's order. The range reloads into the live data the screen already observes.
        final LocalDateTime now = startTime;
        final LocalDateTime snapTime = this.snapTime;
        final int fieldNameCode = this.fieldNameCode;
        final int fieldUnitCode = this.fieldUnitCode;
        // If updateRange has never run, snapTime is still null here and is passed through as it
        // is.
        onRangeChanged(snapTime, now, deviceName);
        loadData(deviceName, now, snapTime, fieldNameCode, fieldUnitCode);
    }
}
