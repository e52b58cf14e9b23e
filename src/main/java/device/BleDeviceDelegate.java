/*
 * Keeps values read from storage in plain fields until apply moves them into the inherited device
 * fields and the model's DeviceInfo.
 */
package device;

import android.content.Context;

import com.dalbelix.kdex.appsettings.pojo.DeviceAppSettings;

import org.threeten.bp.LocalDateTime;

/**
 * Stands in for the missing device.BleDeviceDelegate: a meter restored from the database at app
 * start (name and address from the stored record). The restore code fills the record values in
 * below; {@link #apply()} (called by DeviceManager.addDevice) copies them into the device model.
 */
public class BleDeviceDelegate extends DeviceInfo2 {
    /** Values from the stored record, before they are applied to the model. */
    public final Config config = new Config();
    public LocalDateTime lastSeenAt;
    public int brightness;
    public boolean online;
    public boolean paired;

    public BleDeviceDelegate(Context context, String name, String address, DeviceAppSettings deviceAppSettings) {
        super(context, name, address, deviceAppSettings);
    }

    /** Copies the restored record values into the device model. */
    public void apply() {
        // lastSeen is overwritten with lastSeenAt even when that is null.
        lastSeen = lastSeenAt;
        com.dalbelix.kdex.appsettings.pojo.DeviceInfo pojo = appSettings == null ? null : appSettings.getDeviceInfo();
        if (pojo != null) {
            // The serial text goes into appVersion and the firmware reference into
            // productImageUrl. Null values leave the existing ones untouched, and nothing is
            // copied when the device has no model settings.
            if (config.sensorSettings.serial != null) pojo.appVersion = config.sensorSettings.serial;
            if (config.sensorSettings.firmware != null) pojo.productImageUrl = config.sensorSettings.firmware;
        }
        state = 3;
        // A device restored as not online is hidden.
        hidden = !online;
        // Aliases are synced last, after every field above has been set.
        syncAliases();
    }

    /** Record values restored for this device. */
    public static final class Config {
        public final SensorSettings sensorSettings = new SensorSettings();
    }

    /** Serial number text and firmware (image) reference stored for the device. */
    public static final class SensorSettings {
        public String serial;
        public String firmware;
    }
}
