/*
 * Adapts a meter to the device-list row interface on top of the connection model. getCount()
 * reports the list state, getLabel() the name and getItemId() the priority time, and ordering is
 * delegated to CameraSupport.compareCandidates. Equality and hash code use only the BLE address,
 * so two objects for the same meter count as one in sets and in the shared device list. An object
 * with a null address equals nothing, not even itself.
 */
package device;

import android.content.Context;

import app.devicelist.DeviceRow;

import com.dalbelix.kdex.appsettings.pojo.DeviceAppSettings;

import org.threeten.bp.LocalDateTime;

/**
 * Stands in for the missing device.DeviceInfo2: one meter as listed, connected and shown by the
 * app (see {@link DeviceConnection} for the link itself). Two instances are equal when they have
 * the same BLE address. As a device-list row it reports its list state as count and its display
 * name as label; rows are ordered by state, then most recent priority event first.
 */
public class DeviceInfo2 extends ConnectionMngrState implements DeviceRow {
    /**
     * List state: 1 connected/connecting, 2 newly discovered (in range), 3 previously connected
     * (available). A device the scan creates is new; restored ones are set to 3.
     */
    public int state = 2;
    /** 1 when a scan saw an already known device, 2 when it discovered a new one. */
    public int discoveryState;
    /** Last received signal strength in dBm. */
    public int rssi = -100;
    /** Signal strength as 0..100, or -1 when unknown. */
    public int signalLevel = -1;
    /** Time of day (ns) of the first priority event since connecting; 0 when none. */
    public long priorityTime;
    /** Display name, as shown in widget rows. */
    public String rank;
    public boolean notified;
    public boolean pending;
    public boolean hidden;
    public boolean showValue = true;
    /** The last log sync with the meter (the stored record's lastSeenAt), or null: never synced. */
    public LocalDateTime lastSeen;
    /** Cached local path of the product image. */
    public String imagePath;
    public Object metadata;
    /** Connection state requested for this device type by the app settings. */
    public int connectionState;
    /** The same model-settings view as the inherited config, seen by the device-list adapter. */
    public final DeviceConfig connection;
    /** Settings read from the device, keyed by setting. */
    public final thermal.units.SettingsMap settings;
    public final DeviceConfig provider;
    public final DeviceConfig hardware;

    /** Live view of the GATT link: getConnection() is the open BluetoothGatt, or null. */
    public final LinkStatus status = new LinkStatus();

    public final class LinkStatus {
        /**
         * Null while no GATT link is open.
         */
        public android.bluetooth.BluetoothGatt getConnection() {
            return gattCommunicator.gatt;
        }
    }

    public DeviceInfo2(Context context, String name, String address, DeviceAppSettings deviceAppSettings) {
        super(context, name, address, deviceAppSettings);
        // The superclass constructor has already created config and settingsMap, so these aliases
        // point at the same objects.
        connection = config;
        rank = name;
        settings = settingsMap;
        provider = config;
        hardware = config;
    }

    /**
     * An rssi of -127 or below counts as unknown and gives -1; any other value is passed to
     * clampScore.
     */
    private void refreshSignal() {
        signalLevel = rssi <= -127 ? -1 : app.util2.WeatherUtils.clampScore(rssi);
    }

    @Override
    public int getCount() {
        // Reading the state also refreshes signalLevel, so the list sees a current level whenever
        // it reads the row.
        refreshSignal();
        return state;
    }

    @Override
    public long getItemId() {
        return priorityTime;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public void markStale() {
        // Moves the row to the "previously connected" state.
        state = 3;
    }

    @Override
    public int compareTo(DeviceRow other) {
        return app.camera.CameraSupport.compareCandidates(this, other);
    }

    @Override
    public boolean equals(Object o) {
        // Only the address is compared, so name or state differences do not matter.
        return o instanceof DeviceInfo2 && address != null && address.equals(((DeviceInfo2) o).address);
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.hashCode();
    }

    @Override
    public String toString() {
        return name + " (" + address + ")";
    }
}
