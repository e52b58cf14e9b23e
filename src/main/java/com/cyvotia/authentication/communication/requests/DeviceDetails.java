/*
 * Collects device data for login and registration bodies: a derived device id, model, fixed type
 * and OS names, OS release, app version and timezone. All of it is computed once in the
 * constructor and serialized by Gson under the annotated keys.
 */
package com.cyvotia.authentication.communication.requests;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.util.TimeZone;
import java.util.UUID;

import device.DeviceTypes;

public class DeviceDetails {

    public DeviceDetails(Context context) {
        int APPLICATION_CONSTANT = DeviceTypes.PHONE_PHABLET;
        // The seed is "35" followed by six digits, each the last digit of a Build string's length.
        // For example, a BOARD of "goldfish" (8 characters) adds the digit 8.
        String deviceId = "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;

        // Build.SERIAL is read by reflection; a fixed value is used when it can't be read
        try {
            String deviceUniqueIdentifier = Build.class.getField("SERIAL").get(null).toString();
            // The UUID's high 64 bits come from the seed's hashCode and its low bits from the
            // serial's hashCode. The same hardware fields therefore always give the same id.
            deviceId = new UUID(deviceId.hashCode(), deviceUniqueIdentifier.hashCode()).toString();
        } catch (Exception e) {
            // When reflection fails, the literal "serial" is hashed instead, so the id then
            // depends only on the seed.
            deviceId = new UUID(deviceId.hashCode(), "serial".hashCode()).toString();
        }
        mDeviceId = deviceId;

        mDeviceModel = Build.MODEL;

        int CONSTANT_PHONE_PHABLET = DeviceTypes.PHONE_PHABLET;
        // The type is always sent as PHONE and the OS as ANDROID, whatever the hardware.
        mDeviceType = "PHONE";

        mOsType = "ANDROID";

        mOsVersion = Build.VERSION.RELEASE;

        // If the package lookup fails, the version stays UNKNOWN and construction still succeeds.
        String appVersion = "UNKNOWN";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context
                    .getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException any) {
            any.printStackTrace();
        }
        mApplicationVersion = appVersion;

        // getRawOffset excludes daylight saving, so during summer time the offset can differ from
        // the current local offset.
        mTimezone = new TimezoneDetails(System.currentTimeMillis(),
                TimeZone.getDefault().getRawOffset(), TimeZone.getDefault().getID());
    }

    @SerializedName("deviceId")
    private String mDeviceId;

    @SerializedName("deviceType")
    private String mDeviceType;

    @SerializedName("deviceModel")
    private String mDeviceModel;

    @SerializedName("osType")
    private String mOsType;

    @SerializedName("osVersion")
    private String mOsVersion;

    @SerializedName("applicationVersion")
    private String mApplicationVersion;

    @SerializedName("timezone")
    private TimezoneDetails mTimezone;
}
