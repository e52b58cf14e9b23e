/*
 * Only holds the measurement given at construction; the field is final, so the link never changes.
 */
package connector;

import measurement.DelegatingMeasurement;

/** Links crash reporting to the analytics SDK: events go through measurement to its delegate. */
public final class AnalyticsConnector {
    public final DelegatingMeasurement measurement;

    public AnalyticsConnector(DelegatingMeasurement measurement) {
        this.measurement = measurement;
    }
}
