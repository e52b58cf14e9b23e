/*
 * Device details extended with an SDK version and push token settings. They are serialized
 * alongside the inherited device fields.
 */
package com.cyvotia.authentication.communication.requests;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class PushDeviceDetails extends DeviceDetails {

    @SerializedName("copilotSdkVersion")
    private String mCopilotSdkVersion;

    @SerializedName("pushNotificationDetails")
    private PushNotificationDetails mPushNotificationDetails;

    /**
     * It is protected, so instances are created only from this package or from subclasses.
     */
    protected PushDeviceDetails(Context context) {
        super(context);
    }

    /**
     * Nested push settings sent under pushNotificationDetails: a sandbox flag and the push token.
     */
    public static class PushNotificationDetails {

        @SerializedName("isSandbox")
        private boolean mIsSandBoxPush;

        @SerializedName("token")
        private String mPushNotificationToken;
    }
}
