/*
 * Holds the application context, a single camera thread and the initialization future. The
 * constructor passes this object and its context to MultiTaskRunner kind 1, and the result of
 * createConfig becomes initFuture. cameraIds stays null until an attempt succeeds.
 */
package app.camera;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.sync.MultiTaskRunner;
import app.util.AppUtils;
import pending.PendingResult;

/**
 * The process's camera runtime (as CameraX's CameraX): made with the first screen's context, it
 * starts initializing at once on its own camera thread; {@link #initFuture} is done when the
 * device's cameras are known ({@link #cameraIds}).
 */
public final class CameraProviderFactory {
    public final Context context;
    /**
     * A single thread runs camera work one task at a time, in submission order.
     */
    public final Executor cameraExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, "CameraX-core"));
    /** The camera ids the camera service reported; null until initialized. */
    public volatile String[] cameraIds;
    public final PendingResult initFuture;

    public CameraProviderFactory(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        this.context = app != null ? app : context;
        // this.context must already be set here, because the runner receives it.
        this.initFuture = AppUtils.createConfig(new MultiTaskRunner(1, this, this.context));
    }
}
