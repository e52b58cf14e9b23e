package diagnostics;

public final class SignalSummary {

    /**
     * Voltages.
     */
    public String voltagePrimary;
    public String voltageSecondary;

    /**
     * Signal levels and RSSI.
     */
    public String signalLevelPrimary;
    public String signalLevelSecondary;
    /**
     * Shown in place of the primary signal level when the station has the WifiParameters
     * capability.
     */
    public String rssiText;

    /**
     * Device state text.
     */
    public String statusText;
}
