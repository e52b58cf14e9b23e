package app.device;

import com.google.gson.annotations.SerializedName;

/**
 * Field names differ from the external keys; the SerializedName values give the keys.
 */
public class DeviceInfo2 {

    @SerializedName("firmware")
    private String mFirmware;

    @SerializedName("physicalId")
    private String mPhysicalId;

    @SerializedName("model")
    private String mModel;

    public DeviceInfo2(String firmware, String physicalId, String model) {
        this.mFirmware = firmware;
        this.mPhysicalId = physicalId;
        this.mModel = model;
    }
}
