/*
 * Tracks devices restored from storage in its own list and also publishes them into
 * SharedStateHolder's shared item list, where other known devices live too. addDevice prepares a
 * device with apply() and then registers it. findByName searches the shared list, not the local
 * one, so it also finds devices added elsewhere.
 */
package com.dalbelix.kdex.managers;

import device.BleDeviceDelegate;
import device.DeviceInfo2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stands in for the missing DeviceManager: the registry of known meters. Devices restored from
 * the database are kept here (and released on shutdown); every known device, restored or found
 * by a scan, lives in the shared device list of SharedStateHolder, where lookups search.
 */
public final class DeviceManager {
    public static DeviceManager instance = new DeviceManager();

    /** Devices restored from the database at start-up. */
    public final List<BleDeviceDelegate> devices = new ArrayList<>();

    public static DeviceManager getInstance() {
        return instance;
    }

    /** Registers a restored device (once per address) and adds it to the shared device list. */
    public synchronized void addDevice(BleDeviceDelegate device) {
        // apply() runs on every call, even for a device that is already registered; only the local
        // insert is guarded against duplicates, which are judged by equals.
        device.apply();
        if (!devices.contains(device)) {
            devices.add(device);
        }
        SharedStateHolder.getInstance().addItem(device);
    }

    /** The known device whose address or name equals key, or null. Address matches win. */
    public DeviceInfo2 findByName(String key) {
        if (key == null) return null;
        // Entries in the shared list that are not DeviceInfo2 are skipped below.
        List<?> known = SharedStateHolder.getInstance().copyItems();
        DeviceInfo2 byName = null;
        for (Iterator<?> it = known.iterator(); it.hasNext(); ) {
            Object o = it.next();
            if (!(o instanceof DeviceInfo2)) continue;
            DeviceInfo2 d = (DeviceInfo2) o;
            // An address match returns at once, but only the first name match is remembered. So if
            // key "Meter" matches one device's name early and a later device's address, the later
            // device is returned.
            if (key.equals(d.address)) return d;
            if (byName == null && key.equals(d.name)) byName = d;
        }
        return byName;
    }
}
