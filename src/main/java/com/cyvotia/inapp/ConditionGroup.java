/*
 * A named, typed group of conditions. The caller's list is stored as passed, not copied.
 */
package com.cyvotia.inapp;

import java.util.ArrayList;
import java.util.List;

public final class ConditionGroup extends NamedItem {
    public final ConditionType conditionType;
    public final List conditions;

    public ConditionGroup(String name, ConditionType conditionType, ArrayList conditions) {
        super(name);
        this.conditionType = conditionType;
        this.conditions = conditions;
    }

    @Override
    public final String toString() {
        // Needs a non-null conditionType. The list is appended with no separator, for example
        // "name: g conditionType = X[a, b]".
        return "name: " + name + " conditionType = " + conditionType.name() + this.conditions;
    }
}
