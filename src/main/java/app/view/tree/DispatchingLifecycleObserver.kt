/*
 * Adds one provider to a dispatcher while the owner's lifecycle is at or above the given state,
 * and runs invalidateCallback on each change. It adds on the event that reaches the state and
 * removes on downFrom(state). For example, with STARTED it adds on ON_START and removes on
 * ON_STOP. States other than CREATED, STARTED and RESUMED never add. ON_DESTROY always calls
 * removeProvider instead.
 */
package app.view.tree

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DispatchingLifecycleObserver internal constructor(
    private val dispatcher: ObserverLambda,
    private val state: Lifecycle.State,
    private val observer: ProviderEntry,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        val targetState = when (state) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }
        val handler = dispatcher.invalidateCallback
        val observers = dispatcher.providers
        // Branches are checked in order. For CREATED, downFrom gives ON_DESTROY, which the
        // removeProvider branch takes first, so the callback does not run then.
        when (event) {
            targetState -> {
                observers += observer
                handler.run()
            }

            Lifecycle.Event.ON_DESTROY -> dispatcher.removeProvider(observer)

            Lifecycle.Event.downFrom(state) -> {
                observers -= observer
                handler.run()
            }

            else -> {}
        }
    }
}
