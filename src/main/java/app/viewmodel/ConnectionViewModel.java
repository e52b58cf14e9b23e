/*
 * Sets up the device settings screen's state when built: it opens the repository, queries the
 * stored records for this device id, attaches a ViewModelObserver, seeds the connection state,
 * header and zone label, and registers with the default EventBus. The handlers run on the main
 * thread in posting order and ignore other devices. A connection change refreshes both state and
 * header, a WBGT change only the zone label, and a valid battery event only the header. onCleared
 * unregisters, then finishes with records and closes dataManager only while the realm is still
 * open.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.D_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.connection.ConnectionState;
import app.model.realm.DeviceRecord;
import app.notificationhistory.ViewModelObserver;
import device.DeviceInfo2;
import events.BatteryLevelEvent;
import events.ConnectionEvent;
import events.WbgtSettingsEvent;
import io.realm.N_2;
import io.realm.RealmResults;
import model2.ItemRecord;
import repository.DeviceRepository;

/**
 * The device settings screen's view of one device: its connection state, its header (name, model,
 * firmware, battery, signal and the photos kept in its stored record), its WBGT zone label and the
 * stored record's Realm session. The header is rebuilt when the stored record changes and on
 * connection and battery events of this device.
 */
public final class ConnectionViewModel extends androidx.lifecycle.a_2 {
    public final DeviceInfo2 device;
    /** ConnectionState of the device; set here on connection events and by the retry overlay. */
    public final D_2 connectionState = new D_2();
    /** The device header, a model2.ItemRecord. */
    public final D_2 profilePhoto = new D_2();
    /** Name of the string resource of the WBGT guideline zone the device is set to (its active state). */
    public final D_2 deviceDetails = new D_2();
    /** Session on the stored device records; its store holds the stored record and photos. */
    public final DeviceRepository dataManager = new DeviceRepository();
    public final N_2 realm;
    public final RealmResults records;
    /** Whether the header shows its details; toggled by a tap on the device image. */
    public boolean expanded;
    /** The photo grid is shown when the device has a stored record to keep photos in. */
    public boolean showPhotos;
    /** The photo whose options sheet is open. */
    public String selectedPhoto;

    public ConnectionViewModel(Application application, DeviceInfo2 device) {
        super(application);
        this.device = device;
        // Opened before updateConnection below reads dataManager.store.
        dataManager.open();
        // Its own count on the thread's Realm: the screen closes it when it is destroyed.
        realm = N_2.V();
        // Matches every stored record whose deviceId field equals this device's id; the field name
        // string has to match DeviceRecord's field.
        records = realm.where(DeviceRecord.class).equalTo("deviceId", device.deviceId).findAll();
        records.a(new ViewModelObserver(this, 4));
        // Seeded from device.connected, so the screen has a state before any ConnectionEvent
        // arrives.
        connectionState.j(device.connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED);
        updateConnection();
        updateStatusLabel();
        // Registered last, so no handler can run before the fields above are set.
        EventBus.getDefault().register(this);
    }

    public boolean isConnected() {
        return device.connected;
    }

    /** Rebuilds the header from the device and its stored record. */
    public void updateConnection() {
        // Once the realm is closed the store lookup is skipped, so the header shows no photos and
        // showPhotos turns false.
        DeviceRecord record = realm.isClosed() ? null : dataManager.store.findDevice(device.deviceId);
        showPhotos = record != null;
        // The photos are the record's events, copied so the header doesn't hold the stored list; a
        // missing record or events list gives an empty one.
        List photos = record != null && record.getEvents() != null ? new ArrayList(record.getEvents()) : new ArrayList();
        boolean connected = device.connected;
        // Signal is shown as -1 while disconnected so an old level doesn't linger, and a null
        // image path becomes an empty string.
        profilePhoto.j(new ItemRecord(device.name, device.descriptor.getModel().getName(), device.version,
                device.descriptor.getModel().getImage(), device.imagePath != null ? device.imagePath : "",
                new ArrayList(photos), connected, device.batteryLevel, connected ? device.signalLevel : -1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConnectionEvent(ConnectionEvent event) {
        // Ids are compared with equals, so events for other devices change nothing.
        if (event.device.deviceId.equals(device.deviceId)) {
            connectionState.j(event.connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED);
            updateConnection();
        }
    }

    /** Posts the device's WBGT zone once it is known; until then the label stays hidden. */
    private void updateStatusLabel() {
        String name = device.getStatusResourceName();
        // A null name leaves the last posted label in place rather than clearing it.
        if (name != null) deviceDetails.j(name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onWbgtSettingsEvent(WbgtSettingsEvent event) {
        if (event.device.deviceId.equals(device.deviceId)) {
            updateStatusLabel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBatteryLevelEvent(BatteryLevelEvent event) {
        // Battery events marked invalid are dropped, so the header keeps the last good level.
        if (event.device.deviceId.equals(device.deviceId) && event.valid) {
            updateConnection();
        }
    }

    @Override
    protected void onCleared() {
        // Unregistered first, so no handler touches the model once clearing has started.
        EventBus.getDefault().unregister(this);
        // The screen may already have closed the realm when it was destroyed.
        if (!realm.isClosed()) {
            records.h();
            dataManager.close();
        }
    }
}
