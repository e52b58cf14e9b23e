package com.google.android.gms.internal.measurement;

/** Stand-in for the binder proxy of an analytics event listener (R8 name g0_2); it holds the app's listener. */
public final class g0_2 {
    public final Object listener;

    public g0_2(Object listener) {
        this.listener = listener;
    }
}
