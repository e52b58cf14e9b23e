package app.guidelines;

/** The lower and upper limit of one level in a guideline's list of bounds. */
public final class RangeBounds {
    private final Number min;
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
