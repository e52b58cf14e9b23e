package app.device;

import jsonmeta.SerializedKey;
import jsontree.EventEntry;

/**
 * Fields have no accessors here; the SerializedKey values name the external keys.
 */
public class UpdateThing {

    @SerializedKey("firmware")
    private String mFirmware;

    @SerializedKey("customSettings")
    private EventEntry mJsonObject;

    @SerializedKey("name")
    private String mName;

    @SerializedKey("status")
    private UpdateThingStatus mUpdateThingStatus;

}
