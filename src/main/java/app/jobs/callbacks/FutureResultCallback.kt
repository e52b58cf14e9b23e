/*
 * Completion handler that moves a Deferred's outcome onto a future's completer.
 */
package app.jobs.callbacks

import concurrent.CompleterHandle
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Completes a future made over a Deferred once the Deferred is done (kind 3, as kotlinx-guava's
 * asListenableFuture): with its value, or with the cause it failed or was cancelled with.
 */
class FutureResultCallback(@JvmField val kind: Int, @JvmField val completer: CompleterHandle, @JvmField val deferred: Deferred<*>) : (Throwable?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        if (cause == null) {
            // Read only when cause is null; for a failed or cancelled Deferred, getCompleted would
            // throw rather than return a value.
            completer.set(deferred.getCompleted())
        } else {
            completer.setException(cause)
        }
    }
}
