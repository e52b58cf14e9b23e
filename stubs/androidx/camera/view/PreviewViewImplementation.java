package androidx.camera.view;

import android.widget.FrameLayout;

/**
 * Stand-in for CameraX's PreviewView implementation base (camera-view is not served here). The app's
 * TextureView- and SurfaceView-based implementations extend it and show a surface request's frames
 * in parent.
 */
public abstract class PreviewViewImplementation {
    public final FrameLayout parent;
    public final PreviewTransformation transformation;

    protected PreviewViewImplementation(FrameLayout parent, PreviewTransformation transformation) {
        this.parent = parent;
        this.transformation = transformation;
    }

    /** Provides a surface for the request; listener is told once the surface is no longer in use. */
    public abstract void handleSurfaceRequest(Object surfaceRequest, Object listener);
}
