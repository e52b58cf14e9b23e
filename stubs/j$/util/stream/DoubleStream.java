package j$.util.stream;

import j$.util.DoubleSummaryStatistics;

/** Stands in for core library desugaring's java.util.stream.DoubleStream. */
public final class DoubleStream {
    private final java.util.stream.DoubleStream stream;

    public DoubleStream(java.util.stream.DoubleStream stream) {
        this.stream = stream;
    }

    public DoubleSummaryStatistics summaryStatistics() {
        return new DoubleSummaryStatistics(stream.summaryStatistics());
    }
}
