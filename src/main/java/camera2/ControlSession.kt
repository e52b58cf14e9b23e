/*
 * Groups the registries used by the control side of an open session: capture listeners sit in
 * callbacks, with their executors in a parallel map, and nextSessionId hands out increasing ids.
 */
package camera2

import android.util.ArrayMap
import camera.CaptureListener
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong

/**
 * The control side of an open camera session (as Camera2CameraControlImpl): the capture listeners
 * with the executors they run on, the listeners of the session's capture results, and the id of
 * the latest session update (capture requests carry it as their tag).
 */
class ControlSession {
    val callbackRegistry = CallbackRegistry()
    val resultListeners = ResultListenerGroup()
    /**
     * Atomic, so concurrent callers get distinct ids, the first of which is 1.
     */
    private val sessionId = AtomicLong()

    /** The id of a new session update. */
    fun nextSessionId(): Long = sessionId.incrementAndGet()

    class CallbackRegistry {
        val callbacks: MutableSet<CaptureListener> = HashSet()
        val executors: MutableMap<CaptureListener, Executor> = ArrayMap()
    }
}
