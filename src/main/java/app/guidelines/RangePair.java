/*
 * Immutable min/max cell of a guideline table, mapped from the JSON Min and Max keys; both are
 * Number, so whole and decimal limits fit alike.
 */
package app.guidelines;

import json.JsonName;

/** One cell of a guideline table (row by work level, column by setting): its lower and upper limit. */
public final class RangePair {
    @JsonName("Min")
    private final Number min;
    @JsonName("Max")
    private final Number max;

    public RangePair(Number min, Number max) {
        this.min = min;
        this.max = max;
    }

    public Number getMin() {
        return min;
    }

    public Number getMax() {
        return max;
    }
}
