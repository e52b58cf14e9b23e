/*
 * Holds the single Integer-typed option key for a target aspect ratio, and the class cannot be
 * instantiated.
 */
package app.tasks;

/** The aspect-ratio option of a use case's output (as CameraX's ImageOutputConfig). */
public final class AspectOptions {
    /** 0 for 4:3, 1 for 16:9. */
    public static final Option ASPECT_RATIO = Option.create("app.camera.imageOutput.targetAspectRatio", Integer.class);

    private AspectOptions() {
    }
}
