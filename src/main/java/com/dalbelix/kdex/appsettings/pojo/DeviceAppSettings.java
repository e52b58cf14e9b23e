/*
 * Groups one device's info, its supported features and its connection sequences, and answers
 * feature questions by streaming the feature list through predicates. The copy constructor gives
 * the copy its own DeviceInfo and its own list instances, while the SupportedFeature and
 * ConnectionSequence elements stay shared.
 */
package com.dalbelix.kdex.appsettings.pojo;

import app.util2.WeatherUtils;

import app.devicelist.DeviceFilter;

import j$.util.Collection$_EL;

import java.util.ArrayList;
import java.util.List;

import json.JsonName;

public class DeviceAppSettings
{
    @JsonName("DeviceInfo")
    private DeviceInfo deviceInfo;

    @JsonName("SupportedFeatures")
    private List<SupportedFeature> supportedFeatures;

    @JsonName("ConnectionSequences")
    private List<ConnectionSequence> connectionSequences;

    public final List<ConnectionSequence> getConnectionSequences()
    {
        return connectionSequences;
    }

    public final DeviceInfo getDeviceInfo()
    {
        return deviceInfo;
    }

    public DeviceAppSettings(DeviceAppSettings copy)
    {
        deviceInfo = new DeviceInfo(copy.deviceInfo);
        supportedFeatures = new ArrayList<>(copy.supportedFeatures);
        connectionSequences = new ArrayList<>(copy.connectionSequences);
    }

    public final List<SupportedFeature> getSupportedFeatures()
    {
        return supportedFeatures;
    }

    public final boolean hasSupportedFeature(String featureName)
    {
        // Returns true as soon as one feature satisfies the DeviceFilter built from the name and
        // 3. An empty list gives false.
        return Collection$_EL.stream(supportedFeatures)
                .anyMatch(new DeviceFilter(featureName, 3));
    }

    public final boolean supportsFeatureVersion(String featureName)
    {
        // This device's firmware string is parsed and passed as the matcher's minVersion, so a
        // feature counts only if its own minimum firmware is at or below the device's version.
        float deviceFirmwareVersion =
                WeatherUtils.parseDecimal(deviceInfo.fwVersion);
        return Collection$_EL.stream(supportedFeatures)
                .anyMatch(new SupportedFeatureMatcher(featureName, deviceFirmwareVersion));
    }
}
