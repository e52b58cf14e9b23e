package device;

import com.dalbelix.kdex.appsettings.pojo.DeviceInfo;

/**
 * Stands in for the device identification record that callers reach through getRecord(),
 * getDetails() and getFirmwareInfo(): model, serial number, firmware, bootloader, hardware and
 * BLE versions of one device. One object per device: the identification task writes
 * firmwareVersion/bootVersion/hardwareVersion and then persists, which publishes them to the
 * display fields (serialNumber = serial number, active = firmware, paired = bootloader,
 * registered = hardware).
 */
public final class DeviceDetails {
    private final DeviceConnection owner;

    public String address;
    public String version;
    public String fwVersion;
    public String hwRevision;
    public String bleVersion;
    public String firmwareVersion;
    public String bootVersion;
    public String hardwareVersion;
    /** Serial number text shown as the device id. */
    public String serialNumber;
    /** Firmware version shown on the info screen. */
    public String active;
    /** Bootloader version shown on the info screen. */
    public String paired;
    /** Hardware version shown on the info screen. */
    public String registered;

    DeviceDetails(DeviceConnection owner) {
        this.owner = owner;
    }

    private DeviceInfo info() {
        return owner.appSettings == null ? null : owner.appSettings.getDeviceInfo();
    }

    /** Re-reads the values the device reported into the model settings. */
    synchronized DeviceDetails refresh() {
        DeviceInfo i = info();
        address = owner.address;
        if (i != null) {
            fwVersion = i.fwVersion;
            firmwareVersion = i.fwVersion;
            hwRevision = i.hwVersion;
            hardwareVersion = i.hwVersion;
            bleVersion = i.bleVersion;
        }
        version = fwVersion == null ? "" : fwVersion;
        publish();
        return this;
    }

    /** Copies the written identification values to the display fields. */
    synchronized void publish() {
        DeviceInfo i = info();
        serialNumber = i != null && i.appVersion != null ? i.appVersion : owner.address;
        active = firmwareVersion;
        paired = bootVersion;
        registered = hardwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /** Model string of the device, e.g. "K5XXX". */
    public String getModel() {
        DeviceInfo i = info();
        return i == null ? "" : i.getModelString();
    }

    public String getModelName() {
        return getModel();
    }

    /** Model code used in firmware file names. */
    public String getFileSuffix() {
        DeviceInfo i = info();
        return i == null ? "0" : i.getModelCodeOrZero();
    }
}
