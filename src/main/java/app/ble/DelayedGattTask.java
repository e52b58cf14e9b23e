/*
 * Runnable with two behaviours chosen by variant. Variant 0 reports a disconnect through the
 * owner's handleDisconnected with the stored int and the device name. Any other variant starts
 * service discovery on the owner's gatt, logs a failure, and then clears the owner's pendingTask.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;

import logging.AppLog;

public final class DelayedGattTask implements Runnable {
    public final int variant;
    public final GattCommunicator owner;
    public final int delay;

    /**
     * The argument order is communicator, the int that run uses, then the variant.
     */
    public DelayedGattTask(GattCommunicator communicator, int i, int i2) {
        this.variant = i2;
        this.owner = communicator;
        this.delay = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                int i = this.delay;
                GattCommunicator communicator = this.owner;
                communicator.handleDisconnected(i, communicator.device.getName());
                return;
            default:
                AppLog.logger.info("Discovering services of '%s' with delay of %d ms", this.owner.device.getName(), Integer.valueOf(this.delay));
                BluetoothGatt bluetoothGatt = this.owner.gatt;
                // A null gatt counts as a failed start.
                if (!(bluetoothGatt != null ? bluetoothGatt.discoverServices() : false)) {
                    AppLog.logger.error("Failed to start service discovery ");
                }
                // Cleared whether or not discovery started, so the owner no longer sees a pending
                // task.
                this.owner.pendingTask = null;
                return;
        }
    }
}
