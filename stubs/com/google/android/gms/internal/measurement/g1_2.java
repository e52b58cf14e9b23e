package com.google.android.gms.internal.measurement;

/** Stand-in for the builder of a measurement event parameter (R8 name g1_2); X is the parameter being built. */
public final class g1_2 {
    public final h1_2 X = new h1_2();

    /** Sets the parameter name. */
    public void h(String name) {
        X.name = name;
    }

    public void setStringValue(String value) {
        X.stringValue = value;
    }

    public void setLongValue(long value) {
        X.longValue = value;
    }

    public void setDoubleValue(double value) {
        X.doubleValue = value;
    }
}
