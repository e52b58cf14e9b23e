/*
 * A contract of two getters only; implementers decide how the address and value are formatted and
 * whether either may be null.
 */
package app.measurement;

/**
 * Stands in for the missing app.measurement.MeasurementItem: a measurement row of a list (device
 * it belongs to and its shown value). Rows such as model2.ValueItem are meant to be ones (their
 * listing.CodedItem interface should extend this).
 */
public interface MeasurementItem {
    String getDeviceAddress();

    String getValue();
}
