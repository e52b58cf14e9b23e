/*
 * Performs one pump step for the device of the DeviceCommandTimerThread it was built with. It
 * reads that thread's device on every run, so a replaced device is picked up on the next tick. It
 * does nothing while the native link is missing or the device is disconnected.
 */
package timer;

import com.dalbelix.kdex.ble.jni.JniInterface;

import device.DeviceConnection;

import java.util.UUID;

import uuids.LegacyMassDataUuids;
import uuids.MassDataUuids;

/**
 * One tick of the mass-data pump: lets the native module run (timeouts, retries, callbacks), then
 * sends what it has queued, 20 bytes at a time, to the device's mass-data characteristic (the
 * current one, or the RN module's on older meters).
 */
public final class CommandTimerTask implements Runnable {
    public final DeviceCommandTimerThread thread;

    public CommandTimerTask(DeviceCommandTimerThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        DeviceConnection device = thread.device;
        JniInterface link = device.nativeLink;
        if (link == null || !device.connected) {
            return;
        }
        // updateComs runs first, so anything it queues during this tick goes out in the send loop
        // below instead of waiting for the next tick.
        link.updateComs();
        // The pump starts before the connection sequence has set newMassDataProtocol: the services
        // found decide until then.
        boolean current = device.newMassDataProtocol || device.gattCommunicator.findCharacteristic(
                MassDataUuids.SERVICE_UUID, MassDataUuids.CHARACTERISTIC_UUID) != null;
        UUID service = current ? MassDataUuids.SERVICE_UUID : LegacyMassDataUuids.SERVICE_UUID;
        UUID characteristic = current ? MassDataUuids.CHARACTERISTIC_UUID : LegacyMassDataUuids.CHARACTERISTIC_UUID;
        // Drains the queue completely each tick, asking the link for 20 bytes per write; an empty
        // queue writes nothing.
        while (link.hasBytesToSend()) {
            device.gattCommunicator.writeCharacteristic(service, characteristic, link.getBytesToSend(20));
        }
    }
}
