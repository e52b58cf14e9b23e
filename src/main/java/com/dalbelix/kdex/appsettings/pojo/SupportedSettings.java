/*
 * Maps the CompassVariation setting from JSON, and toString prints it as an integer under
 * Locale.US.
 */
package com.dalbelix.kdex.appsettings.pojo;

import java.util.Locale;

import json.JsonName;

public class SupportedSettings
{
    @JsonName("CompassVariation")
    private int compassVariation;


    @Override
    public final String toString()
    {
        return String.format(Locale.US, "[ CompassVariation: %d ]", compassVariation);
    }
}
