package com.google.android.gms.internal.measurement;

/** Stand-in for the analytics client task that sets the user id (R8 name l0_2, kind 0). */
public final class l0_2 implements Runnable {
    private final i0_2 client;
    private final String userId;

    public l0_2(i0_2 client, String userId, int kind) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public void run() {
        synchronized (client) {
            client.userId = userId;
        }
    }
}
