/*
 * Runs one write on the link's GATT command queue: set the write type, set the value, start the
 * write. Only a write that fails to start is handled here; a started write is not waited for.
 */
package app.nativelib;

import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.GattCommunicator;

import logging.AppLog;

/**
 * A queued GATT write: puts the payload into the characteristic and writes it, with response
 * unless noResponse is set. When the write cannot start, the link is sent message failureMessage
 * and the command is completed at once, so the queue moves on.
 */
public final class CharacteristicWriteTask implements Runnable {
    public final GattCommunicator link;
    public final BluetoothGattCharacteristic characteristic;
    public final byte[] payload;
    public final int failureMessage;
    public final boolean noResponse;

    public CharacteristicWriteTask(GattCommunicator link, BluetoothGattCharacteristic characteristic, byte[] payload, int failureMessage, boolean noResponse) {
        this.link = link;
        this.characteristic = characteristic;
        this.payload = payload;
        this.failureMessage = failureMessage;
        this.noResponse = noResponse;
    }

    @Override
    public void run() {
        // The write type must be set before writeCharacteristic, which reads it from the
        // characteristic; noResponse true skips the device's acknowledgement.
        characteristic.setWriteType(noResponse ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        characteristic.setValue(payload);
        // A null gatt counts as a failed start, so a closed connection reports failure instead of
        // throwing.
        if (link.gatt == null || !link.gatt.writeCharacteristic(characteristic)) {
            AppLog.logger.error("writeCharacteristic failed for characteristic: %s", characteristic.getUuid());
            // The characteristic travels as the message's obj, so the handler can tell which write
            // failed.
            link.workerHandler.obtainMessage(failureMessage, characteristic).sendToTarget();
            link.completeCommand();
        }
    }
}
