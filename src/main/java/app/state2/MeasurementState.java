/*
 * Mutable flags and bounds for a measurement. The constructor sets all four bounds and pendingCode
 * to the sentinel value -1.
 */
package app.state2;

public final class MeasurementState {
    public final ReadingBounds bounds = new ReadingBounds();
    public boolean paused;
    public int pendingCode;
    public boolean ready;
    public boolean started;

    public MeasurementState() {
        ReadingBounds readingBounds = bounds;
        readingBounds.minIndex = -1;
        readingBounds.maxIndex = -1;
        readingBounds.minValue = -1;
        readingBounds.maxValue = -1;
        this.pendingCode = -1;
    }
}
