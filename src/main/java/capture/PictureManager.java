/*
 * Runs captures one at a time. Requests queue in requestQueue, and issueNextRequest starts the
 * head through issuer only when nothing is in flight and the manager isn't paused.
 * onCaptureFinished frees the slot and tries the next request. Clearing paused issues nothing by
 * itself, so issueNextRequest must be called afterwards.
 */
package capture;

import java.util.ArrayDeque;
import java.util.function.Function;

/**
 * Takes still pictures one at a time (as CameraX's TakePictureManager): requests wait in
 * requestQueue, and the next is issued only when none is in flight and the manager isn't paused.
 */
public final class PictureManager {
    public final ArrayDeque<Object> requestQueue = new ArrayDeque<>();
    public boolean paused;
    public PendingCapture inFlightRequest;
    private final Function<Object, PendingCapture> issuer;

    /** issuer starts the capture of one request and gives its pending capture. */
    public PictureManager(Function<Object, PendingCapture> issuer) {
        this.issuer = issuer;
    }

    public void issueNextRequest() {
        if (paused || inFlightRequest != null) {
            return;
        }
        Object request = requestQueue.poll();
        if (request == null) {
            return;
        }
        inFlightRequest = issuer.apply(request);
    }

    /** The in-flight capture ended; the next request goes. */
    public void onCaptureFinished() {
        // Cleared first, or the guard in issueNextRequest would block the next request.
        inFlightRequest = null;
        issueNextRequest();
    }
}
