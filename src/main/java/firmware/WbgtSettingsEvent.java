/*
 * A plain holder; every flag defaults to false, so a zone that no setter reached reads as
 * disabled.
 */
package firmware;

/**
 * A device's WBGT guideline settings as the alert editor reads them: which of the flag zones 0 to 4
 * are enabled, and whether the WBGT zone (zone 5) is. The full settings are events.WbgtSettingsEvent.
 */
public class WbgtSettingsEvent {
    public boolean zone0Enabled;
    public boolean zone1Enabled;
    public boolean zone2Enabled;
    public boolean zone3Enabled;
    public boolean zone4Enabled;
    public boolean wbgtEnabled;
}
