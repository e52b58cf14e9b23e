/*
 * Copies both lists and wraps them read-only, so later changes to the caller's lists don't reach
 * the config.
 */
package cameracore;

import app.tasks.DeferrableSurface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The surfaces a capture session is opened with, and who to tell when it fails (as CameraX's SessionConfig). */
public final class CaptureSessionConfig {
    private final List<DeferrableSurface> surfaces;
    public final List<SessionErrorListener> errorListeners;

    public CaptureSessionConfig(List<DeferrableSurface> surfaces, List<SessionErrorListener> errorListeners) {
        // A null list throws here, since the ArrayList copy constructor needs a collection.
        this.surfaces = Collections.unmodifiableList(new ArrayList<>(surfaces));
        this.errorListeners = Collections.unmodifiableList(new ArrayList<>(errorListeners));
    }

    public List<DeferrableSurface> getSurfaces() {
        return surfaces;
    }
}
