/*
 * Maps a device manual entry from JSON into a display name and a file name.
 */
package com.dalbelix.kdex.appsettings.pojo;

import json.JsonName;

public class DeviceManual
{
    @JsonName("ManualName")
    private String manualName;

    @JsonName("FileName")
    private String fileName;

    public final String getFileName()
    {
        return fileName;
    }

    public final String getManualName()
    {
        return manualName;
    }
}
