/*
 * A plain holder in which every field is public and mutable; DiagnosticsDataEvent fills it through
 * its setters. A value that was never reported reads as 0, 0.0f or false, which looks the same as
 * a real zero.
 */
package events;

/** Diagnostics data of a station: voltages, signal levels, state and the sixteen feature flags. */
public class LogWarner {
    public float primaryVoltage;
    public float secondaryVoltage;
    public int primarySignal;
    public int secondarySignal;
    public int rssi;
    public int state;
    public int timeout;
    public boolean bluetoothSupported;
    public boolean awsSupported;
    public boolean cameraSupported;
    public boolean hardwareVersionCheckSupported;
    public boolean cameraPreviewSupported;
    public boolean newCameraApiSupported;
    public boolean batterySupported;
    /**
     * This flag is separate from settingNeeded below, and each comes from its own flag bit, so
     * both may be true at the same time.
     */
    public boolean settingNotNeeded;
    public boolean secondaryBatterySupported;
    public boolean localPortOpen;
    public boolean remotePortOpen;
    public boolean heartbeatStatus;
    public boolean hiddenFeatureStatus;
    public boolean thermalControlSupported;
    public boolean settingNeeded;
    public boolean blockingVideoWriteSupported;
}
