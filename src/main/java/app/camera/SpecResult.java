/*
 * An immutable holder of one image's capture timestamp, set once in the constructor.
 */
package app.camera;

/** What is known of one camera image besides its pixels (as CameraX ImageInfo). */
public final class SpecResult {
    /** The image's capture time, in nanoseconds. */
    public final long timestamp;

    public SpecResult(long timestamp) {
        this.timestamp = timestamp;
    }
}
