/*
 * Chain step that ignores what the previous step produced. It asks the dispatcher to open a
 * session using the stored device, config and surfaces.
 */
package session;

import android.hardware.camera2.CameraDevice;

import java.util.List;

import app.callback2.ActionDispatcher;
import app.futures.AsyncFunction;
import cameracore.CaptureSessionConfig;
import pending.PendingResult;

/** Opens a capture session on the device once the sessions before it are done (the step CameraSessionHolder chains). */
public final class SessionOpener implements AsyncFunction {
    private final ActionDispatcher opener;
    private final CameraDevice device;
    private final CaptureSessionConfig sessionConfig;
    /**
     * A raw list, passed through unchanged.
     */
    private final List surfaces;

    public SessionOpener(ActionDispatcher opener, CameraDevice device, CaptureSessionConfig sessionConfig, List surfaces) {
        this.opener = opener;
        this.device = device;
        this.sessionConfig = sessionConfig;
        this.surfaces = surfaces;
    }

    @Override
    public PendingResult apply(Object input) {
        return opener.openCaptureSession(device, sessionConfig, surfaces);
    }
}
