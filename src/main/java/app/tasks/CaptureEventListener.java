/*
 * Declares one callback that is passed the image source.
 */
package app.tasks;

import tasks.ImageReaderSource;

/** Told that an image is available from the given source. */
public interface CaptureEventListener {
    void forwardEvent(ImageReaderSource source);
}
