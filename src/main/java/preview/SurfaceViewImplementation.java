/*
 * Places a full-size SurfaceView inside the preview's parent layout for each surface request and
 * lets a SurfaceHolder callback decide when to hand the view's surface to the request. The
 * callback keeps the pending request, its listener, the requested and current sizes, and whether
 * the surface was already given. surfaceChanged fills in the current size and surfaceDestroyed
 * resets everything. tryComplete is the single place that provides the surface, so the request
 * gets it once both the request and a matching size are known, in whichever order they arrive.
 */
package preview;

import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewTransformation;
import androidx.camera.view.PreviewViewImplementation;

import app.camera.SurfaceRequest;
import app.tasks.SwitchRunnable;
import compat.ContextExecutors;
import logging.Logger2;
import surface.SurfaceListener;

/**
 * Shows a surface request's frames in a SurfaceView placed in the preview view (as CameraX's
 * SurfaceViewImplementation). The request gets the view's surface once the surface has the
 * requested size ({@link SurfaceRequestCallback}).
 */
public final class SurfaceViewImplementation extends PreviewViewImplementation {
    public SurfaceView surfaceView;
    public final SurfaceRequestCallback surfaceCallback = new SurfaceRequestCallback(this);

    public SurfaceViewImplementation(FrameLayout parent, PreviewTransformation transformation) {
        super(parent, transformation);
    }

    /** Creates the SurfaceView and passes the request on to the callback on the view's thread (SwitchRunnable kind 7). */
    @Override
    public void handleSurfaceRequest(Object surfaceRequest, Object listener) {
        surfaceView = new SurfaceView(parent.getContext());
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Any earlier preview view is removed, so only this SurfaceView fills the parent.
        parent.removeAllViews();
        parent.addView(surfaceView);
        // From here on, every size change and every destruction of this view's surface reaches
        // surfaceCallback.
        surfaceView.getHolder().addCallback(surfaceCallback);
        // Posting defers the hand-off to the view's message queue, which runs it once the view is
        // attached.
        surfaceView.post(new SwitchRunnable(this, surfaceRequest, listener, 7));
    }

    /**
     * Hands the SurfaceView's surface to the current request once the surface has the size the
     * request asked for (as CameraX's SurfaceRequestCallback).
     */
    public static final class SurfaceRequestCallback implements SurfaceHolder.Callback {
        public final SurfaceViewImplementation owner;
        public SurfaceRequest request;
        public SurfaceListener listener;
        public Size targetSize;
        public Size currentSize;
        public boolean surfaceProvided;
        /** Set when the surface went away before a request arrived; the next request is invalidated. */
        public boolean invalidatePending;

        public SurfaceRequestCallback(SurfaceViewImplementation owner) {
            this.owner = owner;
        }

        /** A request that has not got its surface yet is dropped. */
        public void cancelPending() {
            if (request != null && !surfaceProvided) {
                Logger2.debug("SurfaceViewImpl", "Request canceled: " + request);
                request.invalidate();
            }
        }

        /**
         * Provides the surface when its size matches the request's; the listener is told once the
         * camera no longer uses it. Returns whether the surface was provided.
         */
        public boolean tryComplete() {
            // Each guard makes the call a no-op. For example, a request for 1920x1080 while the
            // surface is 1080x1920 waits until surfaceChanged reports 1920x1080; Size.equals
            // compares width and height, and a null currentSize never matches.
            if (surfaceProvided || request == null || targetSize == null || !targetSize.equals(currentSize)) {
                return false;
            }
            Logger2.debug("SurfaceViewImpl", "Surface set on Preview.");
            // The listener is copied into a local so the release callback still reaches it after
            // surfaceDestroyed sets the field to null.
            SurfaceListener notInUse = listener;
            SurfaceRequest provided = request;
            provided.provideSurface(owner.surfaceView.getHolder().getSurface(),
                    ContextExecutors.mainExecutor(owner.surfaceView.getContext()),
                    result -> {
                        Logger2.debug("SurfaceViewImpl", "Safe to release surface.");
                        if (notInUse != null) {
                            notInUse.onSurfaceNotInUse();
                        }
                    });
            // This is set after provideSurface so that a repeated surfaceChanged with the same
            // size does not provide the surface twice.
            surfaceProvided = true;
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Every size change is recorded and retried, so a request waiting on a resize
            // completes here.
            currentSize = new Size(width, height);
            tryComplete();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // A request that was served is invalidated because its surface is gone, and one still
            // waiting is cancelled.
            if (surfaceProvided) {
                if (request != null) {
                    request.invalidate();
                }
            } else if (request != null) {
                cancelPending();
            } else {
                invalidatePending = true;
            }
            // All per-request state is cleared so a new surface starts with no request and no
            // sizes; invalidatePending is kept for the next request.
            surfaceProvided = false;
            request = null;
            listener = null;
            targetSize = null;
            currentSize = null;
        }
    }
}
