/*
 * Maps one JSON measurement entry linking name and unit codes to minimum and maximum values, with
 * boxed types so each can be null.
 */
package com.dalbelix.kdex.appsettings.pojo;

import json.JsonName;

public class NkMeasurementInfo
{
    @JsonName("fnCode")
    public Integer fieldNameCode;

    @JsonName("fuCode")
    public Integer fieldUnitCode;

    @JsonName("minVal")
    public Double minValue;

    @JsonName("maxVal")
    public Double maxValue;
}
