/*
 * Gson fills the private fields by their SerializedName keys; a missing key leaves mCanAssociate
 * false and mReason null.
 */
package app.model;

import com.cyvotia.thing.model.CanAssociateModel$RejectReason;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GET /v4/things/canAssociate: whether the thing may be associated and, if not, why.
 */
public class CanAssociateResponse {

    @SerializedName("canAssociate")
    private boolean mCanAssociate;

    @SerializedName("reason")
    private CanAssociateModel$RejectReason mReason;
}
