/*
 * A resettable condition that reports whether it is satisfied and combines with another condition.
 */
package com.cyvotia.inapp;

public interface TriggerCondition {
    boolean isSatisfied();

    void reset();

    TriggerCondition combineWith(TriggerCondition other);
}
