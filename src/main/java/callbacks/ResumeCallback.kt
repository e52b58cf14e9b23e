/*
 * Ignores both the outcome and kind, and resumes the continuation with Unit so the waiting
 * coroutine goes on.
 */
package callbacks

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes a suspended coroutine once an SDK call has answered (kind 27), whatever the outcome
 * it is handed.
 */
class ResumeCallback(private val continuation: Continuation<Unit>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(outcome: Any?) {
        continuation.resume(Unit)
    }
}
