/*
 * Maps one JSON pairing of a field name with its integer fnCode; neither field has an accessor.
 */
package com.dalbelix.kdex.appsettings.pojo;

import json.JsonName;

public class FieldNameCode
{
    @JsonName("fieldName")
    private String fieldName;

    @JsonName("fnCode")
    private int fieldCode;
}
