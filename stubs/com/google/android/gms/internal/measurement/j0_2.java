package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

/**
 * Stand-in for two analytics client tasks (R8 name j0_2): kind 1 switches event collection on or off
 * (value is a Boolean); kind 2 registers an event-listener proxy (value is a g0_2) with the remote
 * service, when there is one.
 */
public final class j0_2 implements Runnable {
    private final i0_2 client;
    private final Object value;
    private final int kind;

    public j0_2(i0_2 client, Object value, int kind) {
        this.client = client;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            synchronized (client) {
                client.collectionEnabled = (Boolean) value;
            }
        } else if (kind == 2 && client.h != null) {
            try {
                client.h.registerOnMeasurementEventListener((g0_2) value);
            } catch (RemoteException e) {
                Log.w(client.a, "Failed to register event listener", e);
            }
        }
    }
}
