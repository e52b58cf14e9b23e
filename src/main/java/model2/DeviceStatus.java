/*
 * Works out the shown image URL, battery level and battery text once, in the constructor, from the
 * values read on this link and the stored level. connected, signalLevel and showSettings stay
 * mutable for later updates.
 */
package model2;

import com.dalbelix.kdex.managers.SessionManager;

/**
 * One snapshot of a meter for the device-data screen: its name, model and image, battery and
 * link. The image URL falls back to the model's product image on the settings server; the shown
 * battery level falls back to the level stored with the device when none was read on this link.
 */
public final class DeviceStatus {
    public final String name;
    public final String modelName;
    public final int modelCode;
    /** Drawable resource name shown while the image loads (the model's product image name). */
    public final String placeholderName;
    public final String version;
    public final String imageUrl;
    public final int batteryLevel;
    public final int batteryStatus;
    /** Shown as "%s meter": the model name. */
    public final String meterValue;
    /** Shown as "%s%%": the battery level. */
    public final String percentValue;
    public boolean connected;
    /** Signal strength 0..100, -1 when unknown. */
    public int signalLevel = -1;
    /** The model logs measurement readings, so the log settings rows apply. */
    public boolean showSettings;

    public DeviceStatus(String name, String modelName, int modelCode, String imageName, String version,
                        String imageUrl, int batteryLevel, int batteryStatus, int storedBatteryLevel) {
        this.name = name;
        this.modelName = modelName;
        this.modelCode = modelCode;
        this.placeholderName = imageName;
        this.version = version;
        // Only a null imageUrl is replaced, and any other string is kept as given.
        this.imageUrl = imageUrl != null ? imageUrl : SessionManager.getInstance().buildFilePath(imageName);
        // A negative level counts as not read. A read of -1 with a stored 80 shows 80, while a
        // read of 0 stays 0.
        this.batteryLevel = batteryLevel >= 0 ? batteryLevel : storedBatteryLevel;
        this.batteryStatus = batteryStatus;
        this.meterValue = modelName;
        // Uses the chosen level, so when both levels are negative the text is two dashes.
        this.percentValue = this.batteryLevel >= 0 ? String.valueOf(this.batteryLevel) : "--";
    }
}
