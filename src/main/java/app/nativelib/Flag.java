/*
 * Pairs a config key with its fallback value; the default may be null, and
 * MeasurementConfig.isEnabled counts only Boolean.TRUE as an enabled default.
 */
package app.nativelib;

/** A measurement config setting: its key and the value used when the config gives none. */
public final class Flag {
    public final String key;
    public final Object defaultValue;

    public Flag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
