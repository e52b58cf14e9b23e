/*
 * Runs one connection setup for a device on its own thread named after the device address,
 * publishing link state before and after the sequence.
 */
package device;

import com.dalbelix.kdex.service.connectionsequence.ConnectionSequenceMngr;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Stands in for the device's connection-setup runner (device.connectionSetup): the thread that
 * GattCommunicator starts once the services are known. It links the device's aliases, then runs
 * the connection sequence (ConnectionSequenceMngr) while the device stays connected.
 */
public final class ConnectionSetup extends Thread {
    private final DeviceConnection device;

    ConnectionSetup(DeviceConnection device) {
        super("ConnectionSequence-" + device.address);
        this.device = device;
    }

    @Override
    public void run() {
        // Marks the device as no longer connecting, and as having been connected, before any
        // waiting.
        device.connecting = false;
        device.wasConnected = true;
        // GattCommunicator creates the executor right after starting this thread.
        for (int i = 0; i < 100 && device.executor == null && device.connected; i++) {
            try {
                // Up to 100 sleeps of 10 ms, about one second in all, wait for the executor; the
                // wait stops early once the device disconnects.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt during the wait ends the thread without syncing or running the
                // sequence.
                return;
            }
        }
        device.syncAliases();
        device.onLinkStateChanged(device.connected ? 2 : 0);
        ConnectionSequenceMngr sequence = new ConnectionSequenceMngr(device.context, device.address);
        EventBus bus = EventBus.getDefault();
        // The sequence receives EventBus events only while it runs; finally unregisters it even
        // when it fails.
        bus.register(sequence);
        try {
            sequence.run();
        } catch (RuntimeException e) {
            // A failing sequence is logged and does not stop the final state update below.
            Timber.e(e, "Connection sequence failed for %s", device.address);
        } finally {
            bus.unregister(sequence);
        }
        // ready reflects whether the link survived the sequence; aliases and link state are
        // published again afterwards.
        device.ready = device.connected;
        device.syncAliases();
        device.onLinkStateChanged(device.connected ? 2 : 0);
    }
}
