/*
 * Runnable that does one of two jobs picked by kind: a queued GATT characteristic read, or
 * delivering a finished future's outcome to a ManagerCallback.
 */
package app.futures;

import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.GattCommunicator;

import com.dalbelix.kdex.managers.ManagerCallback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import logging.AppLog;

/**
 * A queued piece of work chosen by kind. Kind 0 hands the result of a finished future (owner) to a
 * callback (target): onSuccess with its value, onFailure with the cause it failed with. Kind 16
 * is a queued GATT read: it asks the link (owner) to read the characteristic (target); when the
 * read cannot start, the command is completed at once so the queue moves on.
 */
public final class FutureCallbackTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;

    public FutureCallbackTask(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    /** The flag only tells this constructor apart from the other; it changes nothing. */
    public FutureCallbackTask(int kind, Object owner, Object target, boolean unused) {
        this(kind, owner, target);
    }

    @Override
    public void run() {
        if (kind == 16) {
            GattCommunicator link = (GattCommunicator) owner;
            BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) target;
            // With no gatt, or a read that is refused, no read callback will come, so
            // completeCommand keeps the command queue from stalling.
            if (link.gatt == null || !link.gatt.readCharacteristic(characteristic)) {
                AppLog.logger.error("readCharacteristic failed for characteristic: %s", characteristic.getUuid());
                link.completeCommand();
            }
            return;
        }
        ManagerCallback callback = (ManagerCallback) target;
        Object value;
        try {
            // The future is expected to be done, so get returns without waiting;
            // ExecutionException is unwrapped to its cause, while interrupts and runtime errors
            // such as cancellation are passed on as they are.
            value = ((Future) owner).get();
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
            return;
        } catch (InterruptedException | RuntimeException e) {
            callback.onFailure(e);
            return;
        }
        // Outside the try, so an exception thrown by onSuccess itself is never turned into an
        // onFailure call.
        callback.onSuccess(value);
    }
}
