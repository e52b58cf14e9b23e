/*
 * Holds the zoom-range option key, typed ZoomRange, and the class cannot be instantiated.
 */
package app.tasks;

import app.zoom.ZoomRange;

/** Option keys that merge field by field when two configs are combined (see CameraSupport.mergeOptions). */
public final class Options {
    private Options() {}

    public static final Option ZOOM_RANGE = Option.create("app.camera.zoomRange", ZoomRange.class);
}
