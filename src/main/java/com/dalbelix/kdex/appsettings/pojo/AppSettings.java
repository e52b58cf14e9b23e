/*
 * Holds the top-level settings document mapped from JSON by its JsonName keys, chiefly a list of
 * per-device settings entries. Lookups walk that list in order: findDeviceAppSettings matches on
 * each entry's DeviceInfo model string, and getDeviceInfos gathers those DeviceInfo objects into a
 * new list.
 */
package com.dalbelix.kdex.appsettings.pojo;

import java.util.ArrayList;
import java.util.List;

import json.JsonName;

//--------------------------------------------------------------------------------------------------
public class AppSettings
{
    @JsonName("FileVersion")
    private String fileVersion;

    @JsonName("ReleaseDate")
    private String releaseDate;

    @JsonName("FileName")
    private String fileName;

    @JsonName("FileDescription")
    private String fileDescription;

    @JsonName("DocumentNumber")
    private int documentNumber;

    @JsonName("AmbientDataUrl")
    private String ambientDataUrl;

    /** The app's account at the Ambient Weather service, under which the readings are uploaded. */
    @JsonName("AmbientAccountId")
    private String id;

    @JsonName("ProductImageUrl")
    private String productImageUrl;

    @JsonName("ProductImageExt")
    private String productImageExt;

    @JsonName("ApplicationSettings")
    private List<DeviceAppSettings> applicationSettings;

    public final String getId()
    {
        return id;
    }

    public final String getAmbientDataUrl()
    {
        return ambientDataUrl;
    }

    //----------------------------------------------------------------------------------------------
    public final List<DeviceAppSettings> getDeviceAppSettings()
    {
        return applicationSettings;
    }

    public final String getFileVersion()
    {
        return fileVersion;
    }

    //----------------------------------------------------------------------------------------------
    public final DeviceAppSettings findDeviceAppSettings(String modelString)
    {
        // A linear scan returns the first entry whose model string equals the argument, so when
        // model strings repeat, the later entries are never returned, and null means no match.
        // equals is called on the stored model string, so an entry with a null model string throws
        // instead of being skipped.
        for (DeviceAppSettings deviceAppSettings : applicationSettings)
            if (deviceAppSettings.getDeviceInfo().getModelString().equals(modelString))
                return deviceAppSettings;
        return null;
    }

    public final String getProductImageUrl()
    {
        return productImageUrl;
    }

    public final String getProductImageExt()
    {
        return productImageExt;
    }

    //----------------------------------------------------------------------------------------------
    public final ArrayList<DeviceInfo> getDeviceInfos()
    {
        // ToDo: cache this array?
        ArrayList<DeviceInfo> deviceInfos = new ArrayList<>();
        // Builds a fresh list on every call, in settings-list order, so callers can change it
        // without touching this object's list. The DeviceInfo objects themselves are shared, not
        // copied.
        for (DeviceAppSettings deviceAppSettings : applicationSettings)
            deviceInfos.add(deviceAppSettings.getDeviceInfo());
        return deviceInfos;
    }
}
