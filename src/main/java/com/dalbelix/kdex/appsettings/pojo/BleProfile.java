/*
 * Maps a BLE profile description from JSON and exposes only its lists of standard and custom
 * service strings; the version and file metadata fields are read in but have no getters.
 */
package com.dalbelix.kdex.appsettings.pojo;

import java.util.List;

import json.JsonName;

public class BleProfile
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
    private String documentNumber;

    @JsonName("ProfileVersion")
    private String profileVersion;

    @JsonName("StandardServices")
    private List<String> standardServices;

    @JsonName("CustomServices")
    private List<String> customServices;

    public final List<String> getCustomServices()
    {
        return customServices;
    }

    public final List<String> getStandardServices()
    {
        return standardServices;
    }
}
