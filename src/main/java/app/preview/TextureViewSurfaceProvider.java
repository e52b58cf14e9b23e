/*
 * Keeps the latest surface request and its release listener, and puts one TextureView into the
 * parent to show frames. Only the first request creates the view; later requests reuse it.
 */
package app.preview;

import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewTransformation;
import androidx.camera.view.PreviewViewImplementation;

import java.util.concurrent.atomic.AtomicReference;

import app.camera.SurfaceRequest;
import app.task.CancellableTask;
import workers.Refreshable;

/**
 * Shows a camera surface request's frames in a TextureView inside the preview's parent (as
 * CameraX's TextureViewImplementation). surfaceRequest and surfaceFuture belong to the surface in
 * use; surfaceListener is told, once, when that surface may be released.
 */
public final class TextureViewSurfaceProvider extends PreviewViewImplementation {
    public TextureView textureView;
    public SurfaceRequest surfaceRequest;
    public CancellableTask surfaceFuture;
    public Refreshable surfaceListener;
    public boolean surfaceDetached;
    public AtomicReference<Object> nextFrameCompleter;

    public TextureViewSurfaceProvider(FrameLayout parent, PreviewTransformation transformation) {
        super(parent, transformation);
    }

    /** Takes the request as the one in use and shows a new TextureView for it; listener is kept until the surface is released. */
    @Override
    public void handleSurfaceRequest(Object surfaceRequest, Object listener) {
        // The casts need a SurfaceRequest and a Refreshable, else ClassCastException. Each call
        // replaces the earlier request and listener.
        this.surfaceRequest = (SurfaceRequest) surfaceRequest;
        this.surfaceListener = (Refreshable) listener;
        if (textureView == null) {
            textureView = new TextureView(parent.getContext());
            // The parent is emptied first so the TextureView is its only child; like any view
            // work, this belongs on the main thread.
            parent.removeAllViews();
            parent.addView(textureView);
        }
    }
}
