/*
 * Holds the config flags as constants keyed by their meta-data names; MeasurementConfig looks each
 * key up and falls back to the default given here.
 */
package app.nativelib;

/** The measurement config settings read at start-up. */
public final class Flags {
    /**
     * With a null default, getString returns null when the key is absent.
     */
    public static final Flag APP_CONFIG_VALUE = new Flag("measurement.app_config_value", null);
    public static final Flag APP_RECEIVER = new Flag("measurement.rb.attribution.app_receiver", Boolean.TRUE);
    public static final Flag MANIFEST_CONSENT_STATUS = new Flag("measurement.consent.manifest_status", Boolean.TRUE);
    public static final Flag PRIORITIZE_CONSENT = new Flag("measurement.consent.prioritize", Boolean.FALSE);
    public static final Flag TRIGGER_URI_REGISTRATION = new Flag("measurement.rb.attribution.registration", Boolean.TRUE);

    private Flags() {}
}
