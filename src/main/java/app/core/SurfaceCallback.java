/*
 * Completes a pending future with whatever result the surface consumer receives.
 */
package app.core;

import androidx.core.util.Consumer;

import concurrent.CompleterHandle;

/** Receives the result of a provided surface (kind 2): the pending release future completes with it. */
public final class SurfaceCallback implements Consumer<Object> {
    public final CompleterHandle completer;
    public final int kind;

    public SurfaceCallback(CompleterHandle completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        // Any result, null included, completes the future successfully.
        completer.set(result);
    }
}
