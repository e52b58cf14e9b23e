/*
 * Filters BLE scan results against the scanner's device settings and hands matches to BleScanner.
 * While the scanner's scanning flag is set, each result that has service UUIDs and manufacturer
 * data under id 234 is wrapped little-endian, and an unsigned 16-bit model code is decoded from
 * it. A device already in foundDevices skips matching and goes straight to advertising-event
 * handling. Otherwise the first service UUID and the payload length are checked against every
 * settings entry. Scan failures only map the platform error code to a log message.
 */
package app.ble;

import app.typeparse.MultiTypeWrapper;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;

import codec.datatype.DataType;

import com.dalbelix.kdex.appsettings.pojo.DeviceAppSettings;

import java.nio.ByteOrder;
import java.util.List;

import logging.AppLog;

public final class BleScanCallback extends ScanCallback {
    public final BleScanner scanner;

    public BleScanCallback(BleScanner scanner) {
        this.scanner = scanner;
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanResult(int i, ScanResult scanResult) {
        super.onScanResult(i, scanResult);
        BleScanner bleScanner = this.scanner;
        // Results that arrive after stopScan has cleared the flag are dropped.
        if (bleScanner.scanning) {
            // The service UUID list must exist because its first element is read below as the UUID
            // to match.
            if (scanResult.getScanRecord() != null && scanResult.getScanRecord().getServiceUuids() != null) {
                byte[] manufacturerSpecificData = scanResult.getScanRecord().getManufacturerSpecificData(234);
                if (manufacturerSpecificData != null) {
                    MultiTypeWrapper multiTypeWrapper = new MultiTypeWrapper(manufacturerSpecificData, ByteOrder.LITTLE_ENDIAN);
                    // The decoded code is compared below with each entry's numeric model code.
                    int intValue = ((Number) multiTypeWrapper.decodeValue(DataType.UNSIGNED_INT16, multiTypeWrapper.extra).target).intValue();
                    AppLog.logger.info("onScanResult: Model code is: %s", Integer.valueOf(intValue));
                    BluetoothDevice device = scanResult.getDevice();
                    // foundDevices is filled by reportDevice and cleared by stopScan, so repeat
                    // sightings within one scan only refresh the advertising event.
                    if (bleScanner.foundDevices.contains(device)) {
                        AppLog.logger.info("Duplicate discovery.");
                        BleScanner.handleAdvertisingEvent(bleScanner, scanResult, multiTypeWrapper);
                        return;
                    }
                    String uuid = ((ParcelUuid) scanResult.getScanRecord().getServiceUuids().get(0)).toString();
                    // Every entry is tested. reportDevice adds the device to foundDevices, so only
                    // the first matching entry is reported, but handleAdvertisingEvent runs once
                    // per matching entry.
                    for (DeviceAppSettings deviceAppSettings : (List<DeviceAppSettings>) bleScanner.settings) {
                        int length = manufacturerSpecificData.length;
                        boolean isWildcard = deviceAppSettings.getDeviceInfo().hasModelCode();
                        String uuid2 = deviceAppSettings.getDeviceInfo().getScanRespUuid();
                        // Compare the model code when flagged or when the UUID matches with a 4-byte payload; otherwise only the UUID
                        if (!isWildcard && (!uuid2.equals(uuid) || length != 4) ? uuid2.equals(uuid) : Integer.parseInt(deviceAppSettings.getDeviceInfo().getModelCodeOrZero()) == intValue) {
                            BleScanner.reportDevice(bleScanner, scanResult, deviceAppSettings);
                            BleScanner.handleAdvertisingEvent(bleScanner, scanResult, multiTypeWrapper);
                        }
                    }
                }
            }
        }
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onBatchScanResults(List<ScanResult> list) {
        super.onBatchScanResults(list);
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanFailed(int i) {
        super.onScanFailed(i);
        String str = "BLE Scanning failed.";
        if (i == 1) {
            str = "Failed to start scan as BLE scan with the same settings is already started by the app.";
        } else if (i == 2) {
            str = "Failed to start scan as app cannot be registered.";
        } else if (i == 3) {
            str = "Failed to start scan due an internal error";
        } else if (i == 4) {
            str = "Failed to start power optimized scan as this feature is not supported.";
        } else if (i != 5) {
            if (i == 6) {
                str = "Failed to start scan as application tries to scan too frequently.";
            }
        } else {
            str = "Failed to start scan as it is out of hardware resources.";
        }
        AppLog.logger.error(str, new Object[0]);
    }
}
