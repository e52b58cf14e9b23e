/*
 * Keeps one shared instance whose fields are read and written under lock. providerFuture starts as
 * null, and initFuture starts as an already completed future, so the first start need not wait.
 */
package app.camera.lifecycle;

import futures.FutureCombiner;

import pending.PendingResult;

/**
 * The process-wide camera provider state (as CameraX ProcessCameraProvider): the pending provider,
 * made once by the first screen that starts the camera, and the future a new start waits on.
 */
public final class CameraProviderHolder {
    /**
     * Created when the class loads and shared by every caller.
     */
    public static final CameraProviderHolder instance = new CameraProviderHolder();

    /** Guards providerFuture and initFuture. */
    public final Object lock = new Object();
    /** The pending camera provider; null until the camera is first started. */
    public PendingResult providerFuture;
    /** What starting the camera waits for first: done at once, as nothing is being shut down. */
    public PendingResult initFuture = FutureCombiner.completedFuture(null);
}
