/*
 * Describes one device model as read from JSON, plus public version and image URL fields that are
 * filled in outside that mapping. The copy constructor gives the copy its own profile and image
 * lists but leaves the five public fields null. getProductImageUrl, and through it toString, fall
 * back to the first listed product image when no URL is set.
 */
package com.dalbelix.kdex.appsettings.pojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import json.JsonName;

public class DeviceInfo
{
    @JsonName("HasModelCode")
    private boolean hasModelCode;

    @JsonName("ModelCode")
    private String modelCode;

    @JsonName("DeviceType")
    private String deviceType;

    @JsonName("ModelString")
    private String modelString;

    @JsonName("ScanRespUUID")
    private String scanRespUuid;

    @JsonName("MinDeviceFw")
    private String minDeviceFw;

    @JsonName("MinDeviceBle")
    private String minDeviceBle;

    @JsonName("BleProfile")
    private List<String> bleProfiles;

    @JsonName("ProductImg")
    private List<String> productImages;

    @JsonName("DeviceManual")
    private DeviceManual deviceManual;

    /**
     * toString prints fwVersion, hwVersion and bleVersion, and
     * DeviceAppSettings.supportsFeatureVersion parses fwVersion as a decimal.
     */
    public String fwVersion;
    public String hwVersion;
    public String bleVersion;
    public String appVersion;
    public String productImageUrl;

    public DeviceInfo(DeviceInfo copy)
    {
        hasModelCode = copy.hasModelCode;
        modelCode = copy.modelCode;
        deviceType = copy.deviceType;
        modelString = copy.modelString;
        scanRespUuid = copy.scanRespUuid;
        minDeviceFw = copy.minDeviceFw;
        minDeviceBle = copy.minDeviceBle;
        bleProfiles = new ArrayList<>(copy.bleProfiles);
        productImages = new ArrayList<>(copy.productImages);
        // The manual object is shared with the source rather than duplicated.
        deviceManual = copy.deviceManual;
    }

    public final List<String> getBleProfiles()
    {
        return bleProfiles;
    }

    public final DeviceManual getDeviceManual()
    {
        return deviceManual;
    }

    public final String getDeviceType()
    {
        return deviceType;
    }

    public final String getMinDeviceBle()
    {
        return minDeviceBle;
    }

    public final String getMinDeviceFw()
    {
        return minDeviceFw;
    }

    public final String getModelCodeOrZero()
    {
        // Null and empty codes both come back as "0", so this getter never returns null or an
        // empty string.
        if (modelCode == null || modelCode.isEmpty())
            return "0";
        return modelCode;
    }

    public final String getModelString()
    {
        return modelString;
    }

    public final String getProductImageUrl()
    {
        // With no URL set, index 0 of productImages is used, and an empty list throws
        // IndexOutOfBoundsException.
        if (productImageUrl == null)
            return productImages.get(0);
        return productImageUrl;
    }
    public final List<String> getProductImages()
    {
        return productImages;
    }

    public final String getScanRespUuid()
    {
        return scanRespUuid;
    }

    public final boolean hasModelCode()
    {
        return hasModelCode;
    }

    @Override
    public final String toString()
    {
        // Locale.US keeps the output independent of the device locale. Because the URL goes
        // through getProductImageUrl, printing an object with no URL set needs at least one
        // product image.
        return String.format(Locale.US, "[ ModelCode: %s, ModelString: %s, " +
                "FwVer: %s, HwVer: %s, BleVer: %s ]" +
                "\n ProductImgUrl: %s",
                modelCode,
                modelString,
                fwVersion,
                hwVersion,
                bleVersion,
                getProductImageUrl());
    }
}
