package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for the measurement result receiver (R8 name W_2): it keeps the bundle sent to it and wakes waiters. */
public class W_2 {
    private Bundle result;
    private boolean received;

    public synchronized void e(Bundle bundle) throws RemoteException {
        result = bundle;
        received = true;
        notifyAll();
    }

    /** Waits up to timeoutMillis for a reply; null when none came or the reply was null. */
    public synchronized Bundle await(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!received) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
        return result;
    }
}
