/*
 * A static check that throws IllegalArgumentException when a config sets both the aspect-ratio and
 * output-size options, and returns quietly otherwise.
 */
package app.tasks;

/** Checks an output config before a use case is built from it (as CameraX's ImageOutputConfig.validateConfig). */
public final class OptionsValidator {
    private OptionsValidator() {
    }

    /** A target aspect ratio and a target size can't both be set. */
    public static void validate(Config config) {
        boolean hasAspectRatio = config.containsOption(AspectOptions.ASPECT_RATIO);
        boolean hasSize = config.containsOption(OutputOptions.OUTPUT_SIZE);
        // Either option alone, or neither, passes.
        if (hasAspectRatio && hasSize) {
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }
    }
}
