/*
 * Abstracts an image source, so camera code can pull images in order or skip straight to the
 * newest one. A listener can be set to hear about new images on an executor of the caller's
 * choosing.
 */
package tasks;

import android.view.Surface;

import app.camera.Scheduler;
import app.tasks.CaptureEventListener;

import java.util.concurrent.Executor;

/** A source of camera images (as ImageReader): its surface, size and format, and images taken from it. */
public interface ImageReaderSource {
    /** The newest image, dropping older ones; null when none is available. */
    Scheduler acquireLatestImage2();

    /** The next image in order; null when none is available. */
    Scheduler acquireNextImage2();

    void close();

    int getHeight2();

    int getWidth2();

    int getImageFormat2();

    int getMaxImages2();

    /**
     * The surface that producers write into; images come back out through the acquire methods.
     */
    Surface getSurface2();

    /** The listener is told on the executor each time an image becomes available. */
    void setImageListener(CaptureEventListener listener, Executor executor);

    /** Removes the listener set by setImageListener. */
    void detachListener();
}
