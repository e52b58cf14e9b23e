/*
 * Base for camera uses. It holds its config, the bound camera and its id, the current session
 * config, and listeners to run on reset. notifyReset runs those listeners synchronously on the
 * calling thread.
 */
package app.camera;

import app.tasks.UseCaseConfig;
import cameracore.CaptureSessionConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A use of a camera: preview, still capture or a shared stream (as CameraX's UseCase). It is
 * bound to one camera at a time and runs with the session config it last set.
 */
public abstract class CameraUseCase {
    public final UseCaseConfig config;
    private Object camera;
    private String cameraId;
    public CaptureSessionConfig sessionConfig;
    private final List<Runnable> resetListeners = new ArrayList<>();

    protected CameraUseCase(UseCaseConfig config) {
        this.config = config;
    }

    /** Binds the use case to a camera; null unbinds it. */
    public void bindToCamera(Object camera, String cameraId) {
        this.camera = camera;
        // The id is kept only together with a camera: binding null clears it even if an id is
        // passed.
        this.cameraId = camera == null ? null : cameraId;
    }

    /** The camera bound, or null. */
    public Object getCamera() {
        return camera;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void updateSessionConfig(CaptureSessionConfig sessionConfig) {
        this.sessionConfig = sessionConfig;
    }

    public void addResetListener(Runnable listener) {
        // Duplicates are not checked, so a listener added twice runs twice per reset.
        resetListeners.add(listener);
    }

    /** Tells the camera that the use case's session config changed, so the session is set up again. */
    public void notifyReset() {
        // Iterates over a copy, so a listener that adds listeners during a reset does not break
        // the loop; those added run from the next reset on.
        for (Runnable listener : new ArrayList<>(resetListeners)) {
            listener.run();
        }
    }
}
