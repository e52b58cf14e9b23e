/*
 * Wraps another Scheduler, forwards its accessors to that delegate, and tells registered listeners
 * after the image is closed.
 */
package app.camera;

import android.media.Image;

import com.dalbelix.kdex.managers.ImagePlane;

import java.util.HashSet;

public abstract class ForwardingImageProxy implements Scheduler {
    public final Scheduler delegate;
    public final Object lock = new Object();
    /**
     * Because this is a set, adding the same listener twice registers it once; access is guarded
     * by lock.
     */
    public final HashSet<CloseListener> listeners = new HashSet<>();

    public ForwardingImageProxy(Scheduler image) {
        delegate = image;
    }

    @Override
    public final Image getImage() {
        return delegate.getImage();
    }

    @Override
    public final int getFormat() {
        return delegate.getFormat();
    }

    /**
     * Adds an {@link CloseListener} listener to the {@link ForwardingImageProxy}.
     *
     * Listeners will be called after close, if the users of this {@link ForwardingImageProxy}
     * close it.
     */
    public final void addOnCloseListener(CloseListener listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    @Override
    public void close() {
        // The delegate is closed before any listener runs, so listeners see an image that is
        // already closed.
        delegate.close();
        HashSet<CloseListener> hashSet;
        // Listeners are copied under the lock and called outside it, so a listener can register
        // others without disturbing the loop. Each close call notifies every listener registered
        // at that moment.
        synchronized (lock) {
            hashSet = new HashSet<>(listeners);
        }
        for(CloseListener i : hashSet) {
            i.onClosed(this);
        }
    }

    @Override
    public int getHeight() {
        return delegate.getHeight();
    }

    @Override
    public int getWidth() {
        return delegate.getWidth();
    }

    @Override
    public final ImagePlane[] getPlanes() {
        return delegate.getPlanes();
    }

    @Override
    public SpecResult getImageInfo() {
        return delegate.getImageInfo();
    }
}
