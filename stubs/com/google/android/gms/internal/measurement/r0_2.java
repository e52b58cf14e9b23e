package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stand-in for the analytics client task that logs one event (R8 name r0_2). */
public final class r0_2 implements Runnable {
    private final i0_2 client;
    private final String origin;
    private final String name;
    private final Bundle params;

    /** fromApp tells events the app logged itself from ones forwarded for it; both are kept alike. */
    public r0_2(i0_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        client.logEvent(origin, name, params);
    }
}
