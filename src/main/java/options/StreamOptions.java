/*
 * Immutable value holding one stream setting, fixed at construction and read through the public
 * final field.
 */
package options;

/** How a camera stream is set up; previewStabilization turns on preview stabilization. */
public final class StreamOptions {
    public final boolean previewStabilization;

    public StreamOptions(boolean previewStabilization) {
        this.previewStabilization = previewStabilization;
    }
}
