package app.device;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

/**
 * Fields have no accessors here; the SerializedName values name the external keys.
 */
public class UpdateThing {

    @SerializedName("firmware")
    private String mFirmware;

    @SerializedName("customSettings")
    private JsonObject mJsonObject;

    @SerializedName("name")
    private String mName;

    @SerializedName("status")
    private UpdateThingStatus mUpdateThingStatus;

}
