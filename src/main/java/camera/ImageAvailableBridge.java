/*
 * Moves each image-available event from the reader's thread onto executor, then checks source.flag
 * while holding source.secondary before forwarding source to the listener.
 */
package camera;

import android.media.ImageReader;

import app.tasks.CaptureEventListener;

import com.dalbelix.kdex.managers.SharedStateHolder;

import java.util.concurrent.Executor;

/**
 * Passes a reader's "image available" on to the app's listener on the given executor, unless the
 * source's listener was detached (its flag set) in the meantime.
 */
public final class ImageAvailableBridge implements ImageReader.OnImageAvailableListener {
    private final SharedStateHolder source;
    private final Executor executor;
    private final CaptureEventListener listener;

    public ImageAvailableBridge(SharedStateHolder source, Executor executor, CaptureEventListener listener) {
        this.source = source;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        executor.execute(() -> {
            // Checked inside the task rather than when the event arrives, so a detach between the
            // event and the task's run still stops it.
            synchronized (source.secondary) {
                if (source.flag) {
                    return;
                }
            }
            // Called after the lock is released, so the listener never runs while holding
            // source.secondary.
            listener.forwardEvent(source);
        });
    }
}
