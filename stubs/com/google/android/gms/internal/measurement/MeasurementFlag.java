package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Play Services measurement flag type (the real one is read from Phenotype).
 * Nothing overrides flags here, so a() gives the flag's default: false, 0 or the empty string,
 * which leaves the features these flags gate switched off.
 */
public final class MeasurementFlag {
    public final String name;
    private final Object defaultValue;

    private MeasurementFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    static MeasurementFlag ofBoolean(String name) {
        return new MeasurementFlag(name, Boolean.FALSE);
    }

    static MeasurementFlag ofLong(String name) {
        return new MeasurementFlag(name, 0L);
    }

    static MeasurementFlag ofString(String name) {
        return new MeasurementFlag(name, "");
    }

    /** The flag's current value. */
    public Object a() {
        return defaultValue;
    }
}
