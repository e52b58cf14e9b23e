/*
 * Groups a capture session's state callbacks in a registry: a set for membership and a map giving
 * each callback its executor.
 */
package app.session;

import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;

import java.util.HashSet;
import java.util.concurrent.Executor;

/** A camera's capture session and the state callbacks registered on it, each with the executor it is told on. */
public final class CameraSession {
    /**
     * One registry per session, created with it and never replaced.
     */
    public final CallbackRegistry callbackRegistry = new CallbackRegistry();

    public static final class CallbackRegistry {
        public final HashSet<CameraCaptureSession.StateCallback> callbackSet = new HashSet<>();
        public final ArrayMap<CameraCaptureSession.StateCallback, Executor> executorMap = new ArrayMap<>();
    }
}
