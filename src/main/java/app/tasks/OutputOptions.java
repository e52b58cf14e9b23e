/*
 * Holds the option keys under which a use case's config stores its output rotation and wanted
 * size; the class only groups constants and cannot be built.
 */
package app.tasks;

/** The options of a use case's output (as CameraX's ImageOutputConfig). */
public final class OutputOptions {
    /** The rotation of the output, a Surface.ROTATION_ constant. */
    public static final Option ROTATION = Option.create("app.camera.imageOutput.targetRotation", Integer.class);
    /** The wanted output size, a Size. */
    public static final Option OUTPUT_SIZE = Option.create("app.camera.imageOutput.targetResolution", android.util.Size.class);

    private OutputOptions() {
    }
}
