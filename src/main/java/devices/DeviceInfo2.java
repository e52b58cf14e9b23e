package devices;

import device.AlertEvents;
import device.DeviceConfig;

import events.DiagnosticsDataEvent;

import measurements.AlertList;

/**
 * Stands in for the missing devices.DeviceInfo2: the part of the connected-meter model seen by the
 * firmware-update, manage-alerts and manage-data screens. Every instance is a device.DeviceInfo2
 * (through device.DeviceConnection), which fills these fields.
 */
public abstract class DeviceInfo2 {
    /** Display name shown as toolbar subtitle. */
    public String headline;
    /** Display name shown as screen title. */
    public String displayName;
    /** Product image location for this device's model. */
    public String imageUrl;
    /** The device's alert definitions (AlertInfoEvent items). */
    public final AlertEvents alertEvents = new AlertEvents();
    /** Current measurements of the device; replaced with a new list on every connection. */
    public AlertList alertList;
    /** Last diagnostics/status flags reported by the device, or null. */
    public DiagnosticsDataEvent specResult;
    /** The model settings (features, descriptor) of the device. */
    public DeviceConfig deviceState;
    /** True when the model has a firmware update feature and the device is connected. */
    public boolean firmwareUpdatable;

    /** Name of the string resource describing the device's flag zone status, or null. */
    public abstract String getStatusResourceName();
}
