/*
 * An AnalyticsReport naming an event and its property list. The map and the valid flag go to the
 * superclass.
 */
package com.cyvotia.inapp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EventTrigger extends AnalyticsReport{
    public final List properties;
    public final String name;

    public EventTrigger(String name, ArrayList properties, Map map, boolean valid) {
        super(map, valid);
        this.properties = properties;
        this.name = name;
    }
}
