/*
 * Gson target for one thing: four string fields and a free-form JSON object. Keys absent from the
 * response leave a field null; customSettings is kept as a raw JsonObject, so its contents are not
 * checked here.
 */
package app.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A thing (meter) associated with the user, as the things API returns it. Fields have no
 * accessors; the SerializedName values name the external keys.
 */
public class Thing {

    @SerializedName("physicalId")
    private String mPhysicalId;

    @SerializedName("name")
    private String mName;

    @SerializedName("firmware")
    private String mFirmware;

    @SerializedName("model")
    private String mModel;

    @SerializedName("customSettings")
    private JsonObject mCustomSettings;
}
