/*
 * A stream predicate that accepts a SupportedFeature only when its name matches, it is enabled,
 * and its parsed minimum firmware is at or below the stored version.
 */
package com.dalbelix.kdex.appsettings.pojo;

import app.util2.WeatherUtils;

import java.util.function.Predicate;

public final class SupportedFeatureMatcher implements Predicate
{
    public final String featureName;
    public final float minVersion;

    public SupportedFeatureMatcher(String name, float version)
    {
        featureName = name;
        minVersion = version;
    }

    @Override
    public final boolean test(Object object)
    {
        SupportedFeature feature = (SupportedFeature)object;
        if (feature.getName().equals(featureName) && feature.isEnabled())
            return minVersion >= WeatherUtils.parseDecimal(feature.getMinFwVersion());
        return false;
    }
}
