/*
 * Read-only wrapper lacking accept and getSum, unlike desugaring's class.
 */
package j$.util;

/** Stands in for core library desugaring's java.util.DoubleSummaryStatistics. */
public final class DoubleSummaryStatistics {
    private final java.util.DoubleSummaryStatistics statistics;

    public DoubleSummaryStatistics(java.util.DoubleSummaryStatistics statistics) {
        this.statistics = statistics;
    }

    public long getCount() {
        return statistics.getCount();
    }

    public double getMin() {
        return statistics.getMin();
    }

    public double getMax() {
        return statistics.getMax();
    }

    public double getAverage() {
        return statistics.getAverage();
    }
}
