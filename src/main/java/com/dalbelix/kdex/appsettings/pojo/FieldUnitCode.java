/*
 * Maps one JSON unit entry: a code, a label, a size, a signed flag, a scale factor and a bad value
 * held as a Number. code is package-private so NkMeasurements.findFieldUnitCode can compare it
 * directly.
 */
package com.dalbelix.kdex.appsettings.pojo;

import json.JsonName;

public class FieldUnitCode
{
    @JsonName("fuCode")
    int code;

    @JsonName("fcStr")
    private String label;

    @JsonName("fuSize")
    private int size;

    @JsonName("isSigned")
    private boolean signed;

    @JsonName("fuScaleFactor")
    private int scaleFactor;

    @JsonName("fuBadValue")
    private Number badValue;

    public final Number getBadValue()
    {
        return badValue;
    }

    public final int getCode()
    {
        return code;
    }

    public final int getScaleFactor()
    {
        return scaleFactor;
    }

    public final int getSize()
    {
        return size;
    }

    public final boolean isSigned()
    {
        return signed;
    }
}
