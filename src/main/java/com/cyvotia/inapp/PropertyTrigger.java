/*
 * Base for triggers on one named property. Subclasses decide in matches, given a map of property
 * values, using the stored filter type.
 */
package com.cyvotia.inapp;

import java.util.Map;

public abstract class PropertyTrigger {
    public final String propertyName;
    public final FilterType filterType;

    public PropertyTrigger(FilterType filterType, String propertyNameToTrigger) {
        this.filterType = filterType;
        this.propertyName = propertyNameToTrigger;
    }

    public abstract boolean matches(Map map);

    @Override
    public final String toString() {
        return "PropertyTrigger (filterType=" + this.filterType + ", propertyNameToTrigger='" + this.propertyName + "')";
    }
}
