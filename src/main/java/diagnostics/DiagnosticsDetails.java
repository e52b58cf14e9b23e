package diagnostics;

/**
 * The device's feature list as shown on the diagnostics screen: one "name: yes/no" line for each
 * feature.
 */
public final class DiagnosticsDetails {
    public String bluetoothSupported;
    public String awsSupported;
    public String cameraSupported;
    public String hardwareVersionCheckSupported;
    public String cameraPreviewSupported;
    public String newCameraApiSupported;
    public String batterySupported;
    public String settingNotNeeded;
    public String secondaryBatterySupported;
    public String localPortOpen;
    public String remotePortOpen;
    public String heartbeatStatus;
    public String hiddenFeatureStatus;
    public String thermalControlSupported;
    public String settingNeeded;
    public String blockingVideoWriteSupported;
}
