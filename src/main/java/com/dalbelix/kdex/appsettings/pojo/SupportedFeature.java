/*
 * Holds one feature entry parsed from the app settings JSON: each JsonName annotation ties a
 * capitalised JSON key to a private field, and the final getters only read the fields back, since
 * the class has no setters.
 */
package com.dalbelix.kdex.appsettings.pojo;

import json.JsonName;

/**
 * Stands in for the missing SupportedFeature: one feature of a device model in the app settings
 * JSON (name, minimum firmware version, enabled and supported flags).
 */
public class SupportedFeature
{
    /**
     * The key names must match the JSON exactly, capitals included, for the parser to fill these
     * fields.
     */
    @JsonName("Name")
    private String name;

    @JsonName("MinFwVersion")
    private String minFwVersion;

    /**
     * Both flags are primitives, so each stays false unless the parser sets it.
     */
    @JsonName("Enabled")
    private boolean enabled;

    @JsonName("Supported")
    private boolean supported;

    public final String getName()
    {
        return name;
    }

    public final String getMinFwVersion()
    {
        return minFwVersion;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final boolean isSupported()
    {
        return supported;
    }
}
