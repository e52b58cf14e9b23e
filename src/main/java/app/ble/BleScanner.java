/*
 * Process-wide singleton that runs device discovery for the devices screen. It holds the Bluetooth
 * adapter, the LE scanner, its scan callback, a handler, the settings list that results are
 * matched against, and per-scan device sets. The callback calls reportDevice for a new match,
 * which updates or adds a DeviceInfo2 in the DevicesFragment, persists a changed name, and may
 * open a stored online device. handleAdvertisingEvent forwards a further 16-bit value to
 * ProxyHandler. stopScan resets per-scan state, stops the platform scan and refreshes the list
 * view.
 */
package app.ble;

import app.camera.TaskDispatcher;

import app.typeparse.MultiTypeWrapper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.os.Handler;

import app.data.realm.DeviceRepository;
import app.data.realm.DeviceStringSetTransaction;

import app.model.realm.DeviceRecord;

import app.util2.WeatherUtils;

import com.dalbelix.kdex.appsettings.pojo.DeviceAppSettings;
import com.dalbelix.kdex.fragment.DevicesFragment;
import com.dalbelix.kdex.managers.ProxyHandler;
import com.dalbelix.kdex.managers.SharedStateHolder;

import device.DeviceInfo2;

import logging.AppLog;

import repository.DeviceSyncController;

import ui.DevicesView;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import codec.datatype.DataType;
import com.dalbelix.kdex.R;

public final class BleScanner {
    public static BleScanner instance;
    public BluetoothAdapter adapter;
    public BleScanCallback scanCallback;
    public BluetoothLeScanner leScanner;
    /**
     * Read by the scan callback on every result. Setting it false makes late results a no-op.
     */
    public boolean scanning;
    public Handler handler;
    public List settings;
    public DevicesView listener;
    public HashSet knownDevices;
    /**
     * Devices already reported in the current scan. reportDevice adds to it last, and stopScan
     * clears it, so a device is reported at most once per scan.
     */
    public HashSet foundDevices;
    public long timeoutMs;
    /**
     * Posted to handler elsewhere; stopScan removes it so a pending timeout cannot stop a later
     * scan.
     */
    public TaskDispatcher stopTask;

    public static void handleAdvertisingEvent(final BleScanner bleScanner, final ScanResult scanResult, final MultiTypeWrapper multiTypeWrapper) {
        bleScanner.getClass();
        // The second value is decoded only while the wrapper's extra position is inside the
        // backing array, so a payload that ends there forwards nothing.
        if (multiTypeWrapper.extra < ((ByteBuffer) multiTypeWrapper.payload).array().length) {
            AppLog.logger.info("Checking advertising event...", new Object[0]);
            int intValue = ((Number) multiTypeWrapper.decodeValue(DataType.UNSIGNED_INT16, multiTypeWrapper.extra).target).intValue();
            // The all-ones 16-bit value 65535 is not forwarded.
            if (intValue != 65535) {
                ProxyHandler.getInstance().getClass();
                ProxyHandler.postDevicePriorityEvent(intValue, scanResult.getDevice().getAddress());
            }
        }
    }
    /**
     * Synchronized so concurrent stops do not interleave. foundDevices is cleared first, so the
     * next scan reports every device anew.
     */
    public final synchronized void stopScan() {
        foundDevices.clear();
        handler.removeCallbacks(stopTask);
        scanning = false;
        // With Bluetooth off or no LE scanner, the platform stop call is skipped, but the flag and
        // UI are still reset.
        if (adapter.isEnabled() && leScanner != null) {
            leScanner.stopScan(scanCallback);
        }
        final DevicesView deviceView = listener;
        if (deviceView != null) {
            DevicesFragment devicesFragment = (DevicesFragment) deviceView;
            AppLog.logger.info("OnScanStop()", new Object[0]);
            // An empty device list shows the empty view and disables the action button. Otherwise
            // the list is shown and the button is enabled.
            if (devicesFragment.devices.isEmpty()) {
                devicesFragment.showEmptyView();
                devicesFragment.binding.actionButton.setEnabled(false);
            } else {
                devicesFragment.showDeviceList();
                devicesFragment.binding.actionButton.setEnabled(true);
            }
        }
    }
    /**
     * Lazily builds the instance with defaults: a 30000 ms timeout, empty device sets, the stop
     * task and a callback bound to this instance. Adapter, scanner, handler, settings and listener
     * are not set here.
     */
    public static BleScanner getInstance() {
        if (instance == null) {
            synchronized (BleScanner.class) {
                if (instance == null) {
                    BleScanner bleScanner = new BleScanner();
                    bleScanner.timeoutMs = 30000L;
                    bleScanner.knownDevices = new HashSet();
                    bleScanner.foundDevices = new HashSet();
                    bleScanner.stopTask = new TaskDispatcher(bleScanner, 18);
                    bleScanner.scanCallback = new BleScanCallback(bleScanner);
                    instance = bleScanner;
                }
            }
        }
        return instance;
    }
    /**
     * Callers must have set listener to a DevicesFragment and checked the result's scan record. A
     * missing name falls back to the unnamed-device string, and other names are trimmed.
     */
    public static void reportDevice(BleScanner scanner, ScanResult scanResult, DeviceAppSettings deviceAppSettings) {
        scanner.getClass();
        BluetoothDevice device = scanResult.getDevice();
        if (!scanner.foundDevices.contains(device)) {
            DevicesFragment devicesFragment = (DevicesFragment) scanner.listener;
            String name = scanResult.getScanRecord().getDeviceName();
            String address = scanResult.getDevice().getAddress();
            int rssi = scanResult.getRssi();
            String trim = name == null ? devicesFragment.getString(R.string.unnamed_device) : name.trim();
            // The clamped strength is used only in the log; the raw RSSI is stored on the device.
            AppLog.logger.info("DEVICE FOUND: %s, %s, Signal Strength: %d", trim, address, WeatherUtils.clampScore(rssi));
            // The lookup key is the device address.
            DeviceInfo2 findByName = SharedStateHolder.getInstance().findByName(address);
            int i = 0;
            // Known device: it is marked state 1 and its RSSI is refreshed. A changed name is
            // saved to the store only when a record exists for the address. The list is then
            // re-sorted, and the device's new index is kept for the auto-open check.
            if (findByName != null) {
                findByName.discoveryState = 1;
                findByName.rssi = rssi;
                if (!findByName.name.equals(trim)) {
                    findByName.name = trim;
                    DeviceSyncController deviceSyncController = devicesFragment.deviceSyncController;
                    String address2 = findByName.address;
                    DeviceRepository deviceRepository2 = deviceSyncController.store;
                    DeviceRecord findDevice = deviceRepository2.findDevice(address2);
                    if (findDevice != null) {
                        deviceRepository2.realm.execute(new DeviceStringSetTransaction(findDevice, trim, 2));
                    }
                }
                devicesFragment.addHeader(devicesFragment.myDevicesHeader);
                devicesFragment.removeEmptyHeaders(devicesFragment.nearbyHeader);
                Collections.sort(devicesFragment.devices);
                i = devicesFragment.devices.indexOf(findByName);
                devicesFragment.deviceAdapter.notifyDataSetChanged();
            } else {
                // Unknown device: it is added with state 2. Because notified is preset, the
                // auto-open block below skips it.
                DeviceInfo2 deviceInfo2 = new DeviceInfo2(devicesFragment.getActivity().getBaseContext(), trim, address, deviceAppSettings);
                deviceInfo2.discoveryState = 2;
                deviceInfo2.rssi = rssi;
                deviceInfo2.notified = true; // found in this scan, not a stored one to open
                devicesFragment.addDevice(deviceInfo2);
                i = devicesFragment.devices.indexOf(deviceInfo2);
            }
            // A visibility other than 0 (View.VISIBLE) means the list is hidden, so it is shown
            // once a device exists.
            if (devicesFragment.binding.deviceList.getVisibility() != 0) {
                devicesFragment.showDeviceList();
            }
            // A stored device is opened at most once, because notified is set before the check. It
            // opens only if its index was found and its record reports online.
            if (findByName != null && i >= 0 && !findByName.notified) {
                findByName.notified = true;
                String address3 = findByName.address;
                DeviceRecord findDevice2 = devicesFragment.deviceSyncController.store.findDevice(address3);
                if (findDevice2 != null && findDevice2.isOnline()) {
                    devicesFragment.onDeviceClicked(i);
                }
            }
            if (findByName == null) {
                // Only for newly added devices, the list scrolls to the header of the newly
                // discovered devices (nearbyHeader, state 2); indexOf gives -1 if it is absent.
                devicesFragment.binding.deviceList.scrollToPosition(devicesFragment.devices.indexOf(devicesFragment.nearbyHeader));
            }
            // Recording the device last makes later results in this scan take the callback's
            // duplicate path.
            scanner.foundDevices.add(scanResult.getDevice());
        }
    }
}
