package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stand-in for the measurement launch parameters (R8 name d0_2): c0 is the origin, e0 the launch extras. */
public final class d0_2 {
    public final String c0;
    public final Bundle e0;

    public d0_2(String origin, Bundle extras) {
        this.c0 = origin;
        this.e0 = extras;
    }
}
