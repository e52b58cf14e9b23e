package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement event parameter message (R8 name h1_2): a name and one string, long or double value. */
public final class h1_2 {
    public String name;
    public String stringValue;
    public Long longValue;
    public Double doubleValue;

    /** A builder for a new parameter. */
    public static g1_2 F() {
        return new g1_2();
    }
}
