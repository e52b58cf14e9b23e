/*
 * Keeps child use cases in insertion order, and adding one twice keeps a single entry. The set is
 * public and mutable, and resetChild only forwards to the child's notifyReset.
 */
package sharing;

import app.camera.CameraUseCase;

import java.util.LinkedHashSet;
import java.util.Set;

/** The use cases that share one camera stream (as CameraX's VirtualCameraAdapter). */
public final class ChildCameraGroup {
    public final Set<CameraUseCase> children = new LinkedHashSet<>();

    /** Has the child set up its session again, after the shared stream changed. */
    public void resetChild(CameraUseCase child) {
        child.notifyReset();
    }
}
