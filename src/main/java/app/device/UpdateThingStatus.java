/*
 * Carries a device's last-seen time and its list of reported statuses under the given JSON keys.
 */
package app.device;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UpdateThingStatus {

    @SerializedName("lastSeen")
    private long mLastSeen;

    @SerializedName("reportedStatus")
    private List<ReportedStatus> mUpdateThingReportedStatuses;
}
