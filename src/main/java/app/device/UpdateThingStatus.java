package app.device;

import java.util.List;

import jsonmeta.SerializedKey;

public class UpdateThingStatus {

    @SerializedKey("lastSeen")
    private long mLastSeen;

    /**
     * Entries under the "reportedStatus" key; stays null if never set.
     */
    @SerializedKey("reportedStatus")
    private List<ReportedStatus> mUpdateThingReportedStatuses;
}
