package app.device;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only view with getters only; the SerializedName values name the external keys.
 */
public class ReportedStatus {

    @SerializedName("name")
    private String mStatusName;

    @SerializedName("date")
    private long mStatusTime;

    @SerializedName("statusValue")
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
