/*
 * Maps the measurement definitions document: file metadata plus lists of field name codes, unit
 * codes and measurement entries, each initialized to null.
 */
package com.dalbelix.kdex.appsettings.pojo;

import java.util.List;

import json.JsonName;

public class NkMeasurements
{
    @JsonName("FileVersion")
    public String fileVersion;

    @JsonName("ReleaseDate")
    public String releaseDate;

    @JsonName("FileName")
    public String fileName;

    @JsonName("FileDescription")
    public String fileDescription;

    @JsonName("DocumentNumber")
    public String documentNumber;

    @JsonName("fieldNameCodes")
    public List<FieldNameCode> fieldNameCodes = null;

    @JsonName("fieldUnitCodes")
    public List<FieldUnitCode> fieldUnitCodes = null;

    @JsonName("nkMeasInfo")
    public List<NkMeasurementInfo> measurementInfos = null;

    public final FieldUnitCode findFieldUnitCode(int fuCode)
    {
        // Returns the first unit entry whose code equals fuCode, or null when none does; a null
        // list throws instead.
        for (FieldUnitCode fieldUnitCode : fieldUnitCodes)
            if (fieldUnitCode.code == fuCode)
                return fieldUnitCode;
        return null;
    }
}
