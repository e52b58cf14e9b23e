/*
 * A Runnable whose run switches on kind and casts target to the type that kind expects. Both
 * handled kinds do their work inline on the running thread. Any other kind throws
 * IllegalStateException when run, not when built.
 */
package tasks;

import app.ble.GattCommunicator;
import callbacks.DeviceConnectCallback;
import logging.AppLog;

/**
 * Work handed to a handler or executor to run later; kind picks what target is and what runs.
 * 12: a GattCommunicator's disconnect, done on the main thread while it is still disconnecting.
 * 20: a device-connect callback for a device without an address, told at once that there is
 * nothing to fetch.
 */
public final class DelayedCallback implements Runnable {
    public final int kind;
    /**
     * Not final: the one-argument constructor leaves it null, so kinds 12 and 20 need the
     * two-argument constructor or an assignment before run.
     */
    public Object target;

    public DelayedCallback(int kind) {
        this.kind = kind;
    }

    public DelayedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12: {
                GattCommunicator communicator = (GattCommunicator) target;
                // 3 is disconnecting; a connection that was reset meanwhile is left alone.
                if (communicator.connectionState == 3 && communicator.gatt != null) {
                    communicator.gatt.disconnect();
                    // Logged only after a disconnect call was made, with the device's address.
                    AppLog.logger.info("Force disconnect '%s'", new Object[]{communicator.device.getAddress()});
                }
                return;
            }
            // Calls onSuccess directly on whatever thread runs this Runnable.
            case 20:
                ((DeviceConnectCallback) target).onSuccess();
                return;
            default:
                // Kind 7 is queued by app.nativelib.DeferredPost (target: that DeferredPost, with
                // its timestamp and duration) on the analytics runtime's worker: the runtime's step
                // when the app goes to the background. Nothing creates a DeferredPost (no caller in
                // the app or its stand-ins), so kind 7 is never queued and its work is unknown;
                // any other kind is a caller's mistake.
                throw new IllegalStateException("DelayedCallback kind " + kind + " has no work");
        }
    }
}
