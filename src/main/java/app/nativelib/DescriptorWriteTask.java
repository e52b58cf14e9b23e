/*
 * Writes a notification descriptor as one queued GATT step, chaining the calls with && so each
 * runs only after the previous one succeeded.
 */
package app.nativelib;

import android.bluetooth.BluetoothGattDescriptor;

import app.ble.GattCommunicator;

import logging.AppLog;

/**
 * A queued write of a Client Characteristic Configuration descriptor: turns local notification
 * delivery on (non-zero value) or off, then writes the value to the device. The result arrives as
 * onDescriptorWrite; when the write cannot start, the command is completed at once.
 */
public final class DescriptorWriteTask implements Runnable {
    public final GattCommunicator link;
    public final BluetoothGattDescriptor descriptor;
    public final byte[] value;

    public DescriptorWriteTask(GattCommunicator link, BluetoothGattDescriptor descriptor, byte[] value) {
        this.link = link;
        this.descriptor = descriptor;
        this.value = value;
    }

    @Override
    public void run() {
        // Only the first byte decides; {1,0} enables, while {0,0} or an empty value disables.
        boolean enable = value.length > 0 && value[0] != 0;
        boolean started = link.gatt != null
                && link.gatt.setCharacteristicNotification(descriptor.getCharacteristic(), enable)
                && descriptor.setValue(value)
                && link.gatt.writeDescriptor(descriptor);
        // Unlike CharacteristicWriteTask, no failure message goes to the worker handler; only the
        // log and completeCommand report the failure.
        if (!started) {
            AppLog.logger.error("writeDescriptor failed for characteristic: %s", descriptor.getCharacteristic().getUuid());
            link.completeCommand();
        }
    }
}
