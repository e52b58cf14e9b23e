/*
 * Loops on its own thread, checking the device every CHECK_INTERVAL milliseconds. It calls
 * connect() when the device is neither connected nor connecting and the user did not disconnect
 * it.
 */
package com.dalbelix.kdex.service;

import device.DeviceInfo2;
import timber.log.Timber;

/**
 * Keeps a device connected while a recording or monitoring session runs (the device's
 * KeepConnected setting): on its own thread it reconnects the device whenever the link has dropped
 * without the user disconnecting it, until running is cleared.
 */
public final class ServiceTask implements Runnable {
    /** How often the link is checked, in milliseconds. */
    static final long CHECK_INTERVAL = 5000L;

    public DeviceInfo2 device;
    public volatile boolean running;

    @Override
    public void run() {
        // run sets running itself, so clearing it before run starts has no effect; clear it
        // afterwards or interrupt the thread to stop the loop.
        running = true;
        while (running) {
            // Reads device once per pass, so a swap mid-check cannot mix two devices; a null
            // device skips the check.
            DeviceInfo2 current = device;
            if (current != null && !current.connected && !current.connecting && !current.userDisconnected) {
                Timber.d("Reconnecting %s to keep it connected", current.address);
                current.connect();
            }
            try {
                Thread.sleep(CHECK_INTERVAL);
            } catch (InterruptedException e) {
                // An interrupt cuts the sleep short and ends the loop.
                running = false;
            }
        }
    }
}
