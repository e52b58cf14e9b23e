/*
 * release marks the session it is given as released, completes that session's pendingFuture with
 * null, and only then tells this session's listener, so anything waiting on the future is
 * unblocked before the listener runs.
 */
package capture

import concurrent.ConfigSerializer
import pending.PendingResult

/**
 * A camera capture session (as CameraX's SynchronizedCaptureSession): its state listener is told
 * when a session closes, release closes it, and a new session waits for pendingFuture of the
 * sessions before it.
 */
class CaptureSession {
    /** Told about the session whose state changed. */
    var stateListener: ((CaptureSession) -> Unit)? = null

    var released: Boolean = false
        private set

    private val closed = ConfigSerializer()

    /** Done once this session has been released. */
    fun pendingFuture(): PendingResult = closed

    /** Tells this session's listener about session. */
    fun notifyListener(session: CaptureSession) {
        // When no listener is set, nothing happens.
        stateListener?.invoke(session)
    }

    /** Releases session and tells this session's listener. */
    fun release(session: CaptureSession) {
        session.released = true
        // Completes the future of the session passed in, which need not be this one.
        session.closed.set(null)
        notifyListener(session)
    }
}
