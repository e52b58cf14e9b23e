/*
 * A future that fails inside its constructor: setException runs there, so the future is done with
 * that cause before any caller sees it.
 */
package app.futures;

import concurrent.ConfigSerializer;

/**
 * A pending result that has already failed with cause (as CameraX's ImmediateFuture.FailedFuture);
 * kind 1 is the only one callers make.
 */
public final class FailedFuture extends ConfigSerializer {
    public final int kind;

    public FailedFuture(Throwable cause, int kind) {
        this.kind = kind;
        setException(cause);
    }
}
