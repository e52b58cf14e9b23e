/*
 * Immutable pair of JSON-mapped limits; Number lets a bound be whole or decimal, and nothing here
 * checks min against max.
 */
package app.guidelines;

import json.JsonName;

/** The lower and upper limit of one level in a guideline's list of bounds. */
public final class RangeBounds {
    @JsonName("Min")
    private final Number min;
    @JsonName("Max")
    private final Number max;

    public RangeBounds(Number min, Number max) {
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
