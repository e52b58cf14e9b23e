/*
 * Listeners a preview view attaches to one surface request. The meaning of second and third
 * depends on kind, and each method casts them to the types its kind expects. onSurfaceNotInUse
 * first releases the observer from the view, then unregisters it from the camera's state.
 */
package surface;

import androidx.camera.view.PreviewView;

import app.camera.SurfaceRequest;
import app.holder.MultiTypeHolder;
import camera.CameraStateObservable;
import camera.ObserverWrapper;
import preview.PreviewStreamStateObserver;

/**
 * The preview view's listeners on one surface request; holder is the view's surface provider.
 * Kind 2 (request's camera in second) is told the frames' transformation and redraws the view.
 * Kind 3 (the stream-state observer in second, the camera in third) is told that the surface is
 * no longer in use: the observer stops and is unregistered from the camera's state.
 */
public final class SurfaceListener {
    public final MultiTypeHolder holder;
    public final Object second;
    public final Object third;
    /**
     * Only stored here. A method called on a listener built with a different kind fails at its
     * casts.
     */
    public final int kind;

    public SurfaceListener(MultiTypeHolder holder, Object second, Object third, int kind) {
        this.holder = holder;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** Kind 2: the camera's frames are transformed as info says; the view lays out and draws again. */
    public void onTransformationInfo(Object info) {
        ((PreviewView) holder.value).requestLayout();
    }

    /** Kind 3: the surface the request was given is no longer in use. */
    public void onSurfaceNotInUse() {
        PreviewView view = (PreviewView) holder.value;
        PreviewStreamStateObserver observer = (PreviewStreamStateObserver) second;
        // compareAndSet clears g0_3 only while it still holds this observer, so a newer observer
        // installed meanwhile is neither cleared nor told to clear.
        if (view.g0_3.compareAndSet(observer, null)) {
            observer.clear();
        }
        CameraStateObservable state = ((SurfaceRequest.Camera) third).getCameraState();
        ObserverWrapper wrapper;
        // The map is locked only for the removal; detaching from state.state happens after the
        // lock is released.
        synchronized (state.observers) {
            wrapper = state.observers.remove(observer);
        }
        // A repeated call, or an observer that was never registered, finds no wrapper and skips
        // the detach.
        if (wrapper != null) {
            // The wrapper is switched off before it is detached from state.state.
            wrapper.active.set(false);
            state.state.removeObserver(wrapper);
        }
    }
}
