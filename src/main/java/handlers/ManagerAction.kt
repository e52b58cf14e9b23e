/*
 * A Kotlin function object: each invocation calls the manager's onForegroundActivity once.
 */
package handlers

import com.cyvotia.inapp.InAppManager

/** Runs an in-app manager step when an activity resumes: kind 6 checks for a message to show. */
class ManagerAction(private val manager: InAppManager, private val kind: Int) : () -> Unit {
    override fun invoke() {
        manager.onForegroundActivity()
    }
}
