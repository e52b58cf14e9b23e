package app.device;

import jsonmeta.SerializedKey;

/**
 * Read-only view with getters only; the SerializedKey values name the external keys.
 */
public class ReportedStatus {

    @SerializedKey("name")
    private String mStatusName;

    @SerializedKey("date")
    private long mStatusTime;

    @SerializedKey("statusValue")
    private String mStatusValue;

    public final String getStatusName() {
        return this.mStatusName;
    }

    /**
     * Kept under the "date" key; reads 0 if the field was never set.
     */
    public final long getStatusTime() {
        return this.mStatusTime;
    }

    public final String getStatusValue() {
        return this.mStatusValue;
    }
}
