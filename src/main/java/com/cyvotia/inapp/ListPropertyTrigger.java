/*
 * Matches an event's property map by looking up propertyName, comparing the value's toString with
 * values, and inverting the result for Excludes.
 */
package com.cyvotia.inapp;

import java.util.List;
import java.util.Map;

/**
 * A trigger on a string property: with filter type Includes it matches when the property's value
 * is one of values, with Excludes when it is none of them. An absent property never matches.
 */
public final class ListPropertyTrigger extends PropertyTrigger {
    public final List<String> values;

    public ListPropertyTrigger(ListFilterType filterType, String propertyName, List<String> values) {
        super(filterType, propertyName);
        this.values = values;
    }

    @Override
    public boolean matches(Map map) {
        Object entry = map.get(propertyName);
        if (entry == null) {
            return false;
        }
        // Comparison is on text. With values ["5"], a property 5 is contained, so Includes gives
        // true and Excludes false. Any filter type but Excludes acts as Includes.
        boolean contained = values.contains(entry.toString());
        return filterType == ListFilterType.Excludes ? !contained : contained;
    }
}
