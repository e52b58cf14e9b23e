/*
 * Tracks one camera's numeric internal state and last error, with setState and updateState as the
 * only writers. Each move can be logged with the old and new values under the Camera2CameraImpl
 * tag, prefixed by the camera id. Attached use-case configs build up in AttachState, and
 * SessionState holds the capture session's state, starting at 1.
 */
package camera2;

import android.util.Log;

import camerabase.CameraStateError;
import cameracore.CaptureSessionConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * One camera's state machine (as Camera2CameraImpl). internalState counts 1 initialized,
 * 2 pending open, 3 opening, 4 opened, 5 configured, 6 closing, 7 reopening, 8 releasing,
 * 9 released; the capture session's own state is read through captureSession.
 */
public class CameraController {
    public final SessionState captureSession = new SessionState();
    public final AttachState useCaseAttachState = new AttachState();
    public final Info cameraInfo;
    public int internalState = 1;
    public CameraStateError stateError;

    public CameraController(String cameraId) {
        this.cameraInfo = new Info(cameraId);
    }

    public void setState(int state) {
        // Always clears the error and logs: setState(4) while opening logs "3 --> 4".
        updateState(state, null, true);
    }

    /** Moves to state, keeping error (null clears it); debug-logs the move when log is true. */
    public void updateState(int state, CameraStateError error, boolean log) {
        if (log) {
            debugLog("Transitioning camera internal state: " + internalState + " --> " + state, null);
        }
        internalState = state;
        // Overwritten on every move, so it reflects only the latest transition.
        stateError = error;
    }

    public void debugLog(String message, Throwable throwable) {
        // throwable may be null, in which case only the message is logged.
        Log.d("Camera2CameraImpl", "{" + cameraInfo.cameraId + "} " + message, throwable);
    }

    /** The capture session's state: 2 means its surfaces are set up and requests can be issued. */
    public static final class SessionState {
        public int state = 1;
    }

    /** The session configs of the use cases attached to the camera. */
    public static final class AttachState {
        private final List<CaptureSessionConfig> attached = new ArrayList<>();

        public void attach(CaptureSessionConfig config) {
            attached.add(config);
        }

        public Collection<CaptureSessionConfig> getAttachedSessionConfigs() {
            // A snapshot copy, so later attach calls don't change a collection already handed out.
            return Collections.unmodifiableList(new ArrayList<>(attached));
        }
    }

    public static final class Info {
        public final String cameraId;

        Info(String cameraId) {
            this.cameraId = cameraId;
        }
    }
}
