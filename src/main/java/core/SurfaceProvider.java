/*
 * DeferredTask calls onSurfaceRequested with the request when it runs on its thread.
 */
package core;

import app.camera.SurfaceRequest;

/** Answers a preview's requests for a surface to draw into (as CameraX's Preview.SurfaceProvider). */
public interface SurfaceProvider {
    void onSurfaceRequested(SurfaceRequest request);
}
