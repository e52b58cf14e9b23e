/*
 * Clock data nested in DeviceDetails: the client time, the raw UTC offset and the zone id.
 */
package com.cyvotia.authentication.communication.requests;

import com.google.gson.annotations.SerializedName;

class TimezoneDetails {


    /**
     * The offset is in milliseconds; for example, a raw offset of one hour east of UTC is 3600000.
     */
    public TimezoneDetails(long currentTimeInMillis, long offsetFromUTCInMillis, String timezone) {
        mCurrentTimeInMillis = currentTimeInMillis;
        mOffsetFromUtcInMillis = offsetFromUTCInMillis;
        mTimezoneId = timezone;
    }

    @SerializedName("currentTimeInClientInMilliseconds")
    private long mCurrentTimeInMillis;

    @SerializedName("offsetFromUTCInMilliseconds")
    private long mOffsetFromUtcInMillis;

    @SerializedName("timeZoneId")
    private String mTimezoneId;
}
