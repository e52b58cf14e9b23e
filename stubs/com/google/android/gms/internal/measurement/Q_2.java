package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement network-traffic class (R8 name Q_2); callers only lock on Q_2.class. */
public final class Q_2 {
    private Q_2() {
    }
}
