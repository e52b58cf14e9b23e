/*
 * Holds a kind code and two objects until some thread runs it. run always passes second to first,
 * casting them to SurfaceRequest and SurfaceProvider, so any other object types fail with
 * ClassCastException.
 */
package core;

import app.camera.SurfaceRequest;

/** Work posted to run later on another thread: kind 27 hands a surface request (second) to a surface provider (first). */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ((SurfaceProvider) first).onSurfaceRequested((SurfaceRequest) second);
    }
}
