/*
 * Moves BluetoothGatt callbacks onto the GattCommunicator's worker handler as messages. The codes
 * are 17 for a connection state change, 13 for services discovered, 14 for a characteristic value,
 * 15 for a completed write, 18 for a descriptor write and 19 for an RSSI reading. Read, write and
 * RSSI callbacks call completeCommand on both success and failure. Failures are passed to
 * DeviceConnection.reportError as fixed code pairs instead of messages.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import app.camera.CameraHelpers;

import app.util2.WeatherUtils;

import device.DeviceConnection;

import logging.AppLog;

public final class GattEventCallback extends BluetoothGattCallback {

    public final GattCommunicator connection;

    public GattEventCallback(GattCommunicator communicator) {
        this.connection = communicator;
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onConnectionStateChange(BluetoothGatt bluetoothGatt, int i, int i2) {
        AppLog.logger.info("GattCallback - onConnectionStateChange()", new Object[0]);
        GattCommunicator communicator = this.connection;
        // A task still scheduled on the main handler is cancelled before the new state is
        // forwarded, so it cannot act on a changed connection.
        Runnable runnable = communicator.scheduledTask;
        if (runnable != null) {
            communicator.mainHandler.removeCallbacks(runnable);
            communicator.scheduledTask = null;
        }
        // arg1 carries the status and arg2 the new connection state, as the platform passes them.
        communicator.workerHandler.obtainMessage(17, i, i2).sendToTarget();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onServicesDiscovered(BluetoothGatt bluetoothGatt, int i) {
        AppLog.logger.info("GattCallback - onServicesDiscovered()", new Object[0]);
        // Only the status is sent; the worker decides what a non-zero status means.
        this.connection.workerHandler.obtainMessage(13, i, 0).sendToTarget();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        AppLog.logger.info("GattCallback - onCharacteristicChanged()", new Object[0]);
        // Notifications share code 14 with successful reads, so the worker handles both the same
        // way.
        this.connection.workerHandler.obtainMessage(14, bluetoothGattCharacteristic).sendToTarget();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int i) {
        AppLog.logger.info("GattCallback - onCharacteristicRead()", new Object[0]);
        GattCommunicator communicator = this.connection;
        // Status 0 is the platform's success value. A failed read is only reported and sends no
        // message.
        if (i == 0) {
            communicator.workerHandler.obtainMessage(14, bluetoothGattCharacteristic).sendToTarget();
        } else {
            AppLog.logger.error("Failed reading characteristic: %s, status %d", bluetoothGattCharacteristic.getUuid(), Integer.valueOf(i));
            communicator.deviceSession.getClass();
            DeviceConnection.reportError(2, 9);
        }
        // Runs after either outcome, so a failed read still completes the command.
        communicator.completeCommand();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int i) {
        AppLog.logger.info("GattCallback - onCharacteristicWrite()", new Object[0]);
        GattCommunicator communicator = this.connection;
        if (i == 0) {
            AppLog.logger.info("SUCCESS writing <%s> to characteristic <%s>", CameraHelpers.toHexString(bluetoothGattCharacteristic.getValue()), bluetoothGattCharacteristic.getUuid());
            communicator.workerHandler.obtainMessage(15, bluetoothGattCharacteristic).sendToTarget();
        } else {
            AppLog.logger.info("Writing to characteristic <%s> failed, status %d", bluetoothGattCharacteristic.getUuid(), i);
            communicator.deviceSession.getClass();
            DeviceConnection.reportError(1, 8);
        }
        communicator.completeCommand();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int i) {
        AppLog.logger.info("GattCallback - onDescriptorWrite()", new Object[0]);
        // arg1 is the status, arg2 the descriptor's permissions, and obj the descriptor. Unlike
        // reads and writes, completeCommand is not called here.
        this.connection.workerHandler.obtainMessage(18, i, bluetoothGattDescriptor.getPermissions(), bluetoothGattDescriptor).sendToTarget();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onReadRemoteRssi(BluetoothGatt bluetoothGatt, int i, int i2) {
        AppLog.logger.info("GattCallback - onReadRemoteRssi()", new Object[0]);
        GattCommunicator communicator = this.connection;
        // The platform passes the RSSI first and the status second, so i2 is the status checked
        // here.
        if (i2 == 0) {
            AppLog.logger.info("SUCCESS reading signal strength level: %s", WeatherUtils.clampScore(i));
            // The raw RSSI is sent; clamping applies only to the log text.
            communicator.workerHandler.obtainMessage(19, Integer.valueOf(i)).sendToTarget();
        } else {
            AppLog.logger.info("Reading signal strength (rssi) failed for device %s, status %d", communicator.device.getName(), i2);
            communicator.deviceSession.getClass();
            DeviceConnection.reportError(4, 13);
        }
        communicator.completeCommand();
    }
}
