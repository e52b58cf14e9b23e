package app.device;

import jsonmeta.SerializedKey;

/**
 * Field names differ from the external keys; the SerializedKey values give the keys.
 */
public class DeviceInfo2 {

    @SerializedKey("firmware")
    private String mFirmware;

    @SerializedKey("physicalId")
    private String mPhysicalId;

    @SerializedKey("model")
    private String mModel;

    public DeviceInfo2(String firmware, String physicalId, String model) {
        this.mFirmware = firmware;
        this.mPhysicalId = physicalId;
        this.mModel = model;
    }
}
