/*
 * Keeps per-camera attach state keyed by use-case id. updateSession recomputes the session list
 * from the flags in AttachState and logs it, so callers change the flags first and then call it.
 */
package camera2

import android.util.Log
import camera.UseCaseState

/**
 * The state of one open camera (as Camera2CameraImpl): which use cases are attached and active,
 * and the use case that keeps the repeating request going.
 */
class CameraRuntime(private val cameraId: String) {
    val attachState = AttachState()
    var repeatingUseCase: Any? = null

    /** The ids of the use cases that are both attached and active: the current session's. */
    var sessionUseCases: List<String> = emptyList()
        private set

    fun log(message: String, throwable: Throwable?) {
        Log.d("Camera2CameraImpl", "{Camera@$cameraId} $message", throwable)
    }

    /** Rebuilds the session from the use cases that are attached and active now. */
    fun updateSession() {
        // The LinkedHashMap keeps first-attach order: A attached and active, B only attached, and
        // C attached and active give [A, C].
        sessionUseCases = attachState.attachInfo.filterValues { it.attached && it.active }.keys.toList()
        log("Session updated: $sessionUseCases", null)
    }

    /** Use cases by id, in the order they were first attached. */
    class AttachState {
        val attachInfo: MutableMap<String, UseCaseState> = LinkedHashMap()

        /**
         * An id that is not in the map counts as not attached.
         */
        fun isAttached(useCaseId: String): Boolean = attachInfo[useCaseId]?.attached == true
    }

    companion object {
        /** A use case's id: its class name and identity hash. */
        @JvmStatic
        fun useCaseId(useCase: Any): String = useCase.javaClass.name + useCase.hashCode()
    }
}
