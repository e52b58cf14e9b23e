/*
 * Ignores its input and always returns the factory's initFuture, so a step chained after shutdown
 * continues with that initialization future.
 */
package app.camera;

import app.futures.AsyncFunction;
import pending.PendingResult;

/**
 * The step that follows a finished shutdown when the camera is started (kind 20): whatever it
 * receives, it continues with the camera runtime's initialization.
 */
public final class InitTransform implements AsyncFunction {
    public final CameraProviderFactory factory;
    public final int kind;

    public InitTransform(CameraProviderFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public PendingResult apply(Object input) {
        // The field is read each time apply runs, so the value current at that moment is returned.
        return factory.initFuture;
    }
}
