/*
 * Holds one option key, typed CaptureOptions, under which a config stores capture settings, and
 * the class cannot be instantiated.
 */
package app.tasks;

import camera.CaptureOptions;

/** The option keys of capture settings. */
public final class CaptureOptionKeys {
    private CaptureOptionKeys() {}

    /** The CaptureOptions a use case captures with; CaptureOptions.DEFAULT when unset. */
    public static final Option CAPTURE_OPTIONS = Option.create("app.camera.captureOptions", CaptureOptions.class);
}
