/*
 * Backs the status screen of one device, fed by its stored DeviceRecord and by bus events. The
 * constructor opens a repository, two realm instances and a worker thread, reads the record for
 * the sync rate and follows it, then registers on the bus, and onCleared releases each of these.
 * Every handler except onSettingsReadEvent ignores events for other devices and pushes values into
 * the matching holder. Connection events and valid battery events rebuild the DeviceStatus summary
 * through uploadLogs. ExportTask works on this view model's fields to build CSV exports and to
 * close the lazily opened lazyRepository.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import app.camera.MultiModeTask;
import app.data.realm.DeviceInfoLookup;
import app.model.realm.DeviceRecord;
import app.model.realm.LocationRecord;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import app.connection.ConnectionState;
import device.DeviceConnection;
import device.DeviceInfo2;
import events.BatteryLevelEvent;
import events.ConnectionEvent;
import events.ConnectionPriorityEvent;
import events.DeviceHolder;
import events.DeviceReadyEvent;
import events.LastLogPointEvent;
import events.LogSyncEvent;
import events.ProgressStatusEvent;
import events.WbgtSettingsEvent;
import model2.DeviceStatus;
import org.greenrobot.eventbus.ThreadMode;
import repository.DeviceRepository;
import settings.SettingId;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class DeviceStatusViewModel2 extends androidx.lifecycle.a_2 {
    public DeviceInfo2 device;
    /**
     * Wraps the DeviceInfoLookup whose realm onCleared reads back through target and closes.
     */
    public MultiModeTask connectionHolder;

    public androidx.lifecycle.D_2 signalStrength;
    public androidx.lifecycle.D_2 lastError;
    public androidx.lifecycle.D_2 wbgtText;
    public androidx.lifecycle.D_2 logQueue;
    public androidx.lifecycle.D_2 connectionState;
    public androidx.lifecycle.D_2 lastLogPoint;
    public androidx.lifecycle.D_2 progress;
    public androidx.lifecycle.D_2 wrapLog;
    public androidx.lifecycle.D_2 logSyncMessage;
    public androidx.lifecycle.D_2 logInterval;
    public androidx.lifecycle.D_2 exportResult;
    /** The device's stored measurement refresh (sync) rate, as its DeviceRecord's volume. */
    public final androidx.lifecycle.D_2 volumeLiveData = new androidx.lifecycle.D_2();

    public DeviceRepository repository;
    /**
     * Opened by ExportTask on the first export and null until then; onCleared closes it only if it
     * was set.
     */
    public DeviceRepository lazyRepository;
    public io.realm.N_2 realm;
    public AppPreferencesManager deviceManager;
    public DeviceRecord logManager;
    public LocationRecord currentHeader;
    public Handler handler;

    public HandlerThread thread;

    public DeviceStatusViewModel2(Application app) {
        super(app);
    }

    /**
     * The status of one device (AppViewModelFactory builds it with the device): its live data
     * start empty (logQueue stays null until the screen first asks for the status), its stored
     * record (logManager) gives the sync rate and is followed for it (ViewModelObserver kind 6), and the bus
     * events of the device fill the rest.
     */
    public DeviceStatusViewModel2(Application app, DeviceInfo2 device) {
        super(app);
        this.device = device;
        signalStrength = new androidx.lifecycle.D_2();
        lastError = new androidx.lifecycle.D_2();
        wbgtText = new androidx.lifecycle.D_2();
        connectionState = new androidx.lifecycle.D_2();
        lastLogPoint = new androidx.lifecycle.D_2();
        progress = new androidx.lifecycle.D_2();
        wrapLog = new androidx.lifecycle.D_2();
        logSyncMessage = new androidx.lifecycle.D_2();
        logInterval = new androidx.lifecycle.D_2();
        exportResult = new androidx.lifecycle.D_2();
        deviceManager = AppPreferencesManager.getInstance();
        repository = new DeviceRepository();
        repository.open();
        realm = io.realm.N_2.V();
        // The realm the connection-sequence tasks of this screen use; onCleared closes it.
        DeviceInfoLookup lookup = new DeviceInfoLookup();
        lookup.realm = io.realm.N_2.V();
        connectionHolder = new MultiModeTask(lookup, 0);
        thread = new HandlerThread("DeviceStatusThread");
        thread.start();
        handler = new Handler(thread.getLooper());
        // With no matching record logManager stays null, and then neither volumeLiveData nor a
        // change listener is set up.
        logManager = realm.where(DeviceRecord.class).equalTo("deviceId", device.deviceId).findFirst();
        if (logManager != null) {
            volumeLiveData.j(logManager.getVolume()); // the stored rate, shown before any change
            app.notificationhistory.ViewModelObserver observer = new app.notificationhistory.ViewModelObserver(this, 6);
            // A deleted record (the device removed) has nothing left to show.
            io.realm.m0.e(logManager, (object, changes) -> {
                if (changes == null || !changes.isDeleted()) observer.onChange(object);
            });
        }
        EventBus.getDefault().register(this);
    }

    public final void uploadLogs() {
        DeviceConnection dc = device;
        // Built afresh from the device's current fields on each call; logManager must be non-null
        // here, as its brightness goes into the status.
        DeviceStatus record = new DeviceStatus(dc.name, dc.descriptor.getModel().getName(), dc.descriptor.getModel().code, dc.descriptor.getModel().getImage(), dc.version, null, dc.batteryLevel, dc.batteryStatus, logManager.getBrightness());

        // Settings are offered only when the model supports "LogMeasReadings".
        record.showSettings = dc.descriptor.supports("LogMeasReadings");
        record.connected = dc.connected;
        record.signalLevel = device.signalLevel;
        logQueue.k(record);
    }

    public final void updateLogSettings() {
        DeviceConnection dc = device;
        try {
            // Any failure reading either setting, such as a missing entry, sets both to 0, even
            // after logInterval already got its real value.
            logInterval.j((int) dc.deviceSettings.get(SettingId.LogInterval).value);
            wrapLog.j((int) dc.deviceSettings.get(SettingId.WrapLog).value);
        } catch (Exception ignored) {
            logInterval.j(0);
            wrapLog.j(0);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void onBatteryLevelEvent(BatteryLevelEvent event) {
        // The status is rebuilt only for a valid battery level.
        if (event.device.deviceId.equals(device.deviceId) && event.valid) {
            this.uploadLogs();
        }

    }

    @Override
    public final void onCleared() {
        EventBus.getDefault().unregister(this);
        if (this.logManager != null) {
            this.logManager.i();
        }
        if (this.lazyRepository != null) {
            // Closing is posted to the worker handler ahead of quitSafely, which still runs
            // messages already due, so lazyRepository is closed on that thread before it ends.
            this.handler.post(new ExportTask(this, 0));
        }

        io.realm.e_2 connectionRealm = ((DeviceInfoLookup) this.connectionHolder.target).realm;
        if (connectionRealm != null) {
            connectionRealm.close();
        }

        this.repository.close();
        this.thread.quitSafely();
        // No task may be posted through handler after this point.
        this.handler = null;
        if (this.realm != null) {
            this.realm.close();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void onConnectionEvent(ConnectionEvent event) {
        if (event.device.deviceId.equals(device.deviceId)) {
            // Any connection event of this device also rebuilds the status via uploadLogs.
            ConnectionState state = event.connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
            connectionState.j(state);

            uploadLogs();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void onDeviceIsReadyEvent(DeviceReadyEvent event) {
        if (device.deviceId.equals(event.device.deviceId)) {
            this.updateLogSettings();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void onDeviceSignalStrengthEvent(ConnectionPriorityEvent event) {
        if (event.device.deviceId.equals(device.deviceId)) {
            signalStrength.j(event.priority);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void onLastLogPointEvent(LastLogPointEvent event) {
        if (device.deviceId.equals(event.deviceId)) {
            lastLogPoint.j(event.point);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void onLogSyncMsgEvent(LogSyncEvent event) {
        if (device.deviceId.equals(event.deviceId)) {
            logSyncMessage.j(event.message);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void onProgressStatusEvent(ProgressStatusEvent event) {
        if (!event.deviceId.equals(device.deviceId)) {
            return;
        }

        androidx.lifecycle.D_2 target = progress;
        int progress2 = event.progress;
        // Busy and failed posts the progress and the incomplete text; busy alone posts only the
        // loading text and leaves progress unchanged; not busy posts the progress alone.
        if(event.busy) {
            androidx.lifecycle.D_2 text = this.logSyncMessage;
            int resId;
            if (event.failed) {
                target.j(progress2);
                resId = R.string.download_incomplete2;
            } else {
                resId = R.string.wait_while_loading;
            }

            String info = a().getString(resId);
            text.j(info);
        } else {
            target.j(progress2);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void onSettingsReadEvent(DeviceHolder event) {
        DeviceConnection dc = device;
        // There is no device check and no fallback here: every DeviceHolder event rereads this
        // device's two settings, unlike updateLogSettings, which catches failures.
        logInterval.j((int)dc.deviceSettings.get(SettingId.LogInterval).value);
        wrapLog.j((int)dc.deviceSettings.get(SettingId.WrapLog).value);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void onWbgtSettingsEvent(WbgtSettingsEvent event) {
        if (event.device.deviceId.equals(device.deviceId)) {
            String info = device.getWbgtSummary();
            // A null or empty summary keeps the text already shown.
            if (info != null && !info.isEmpty()) {
                wbgtText.j(info);
            }
        }
    }
}
