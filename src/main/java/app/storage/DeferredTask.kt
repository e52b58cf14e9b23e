/*
 * A single callable whose behaviour is selected by kind, with first and second holding the values
 * that branch casts and uses. Kind 0 resolves the preferences file, kind 1 marks pending
 * navigation transitions complete, and any other kind animates a transition effect back to its
 * start. Each branch throws ClassCastException when first or second is not the type it expects.
 */
package app.storage

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.EffectRunnable
import androidx.fragment.app.Fragment
import androidx.fragment.app.TransitionEffect
import androidx.navigation.NavBackStackEntry
import app.state2.TransitionState
import app.sync2.ValueWaiter
import java.io.File

/**
 * Shared deferred action; [kind] selects what [invoke] does:
 * 0 resolves the preferences file, 1 completes pending transitions, anything else animates to start.
 */
class DeferredTask(val kind: Int, val first: Any?, val second: Any?) : () -> Any {

    /**
     * The entry argument is ignored; this only builds a kind 1 task from the state and fragment.
     */
    constructor(entry: NavBackStackEntry, state: TransitionState, fragment: Fragment) : this(1, state, fragment)

    override fun invoke(): Any = when (kind) {
        0 -> {
            val context = first as Context
            val delegate = second as DataStoreDelegate
            // For a delegate named "settings" this resolves to
            // filesDir/datastore/settings.preferences_pb.
            val fileName = "${delegate.name}.preferences_pb"
            File(context.applicationContext.filesDir, "datastore/$fileName")
        }

        1 -> {
            val state = first as TransitionState
            @Suppress("UNCHECKED_CAST")
            val entries = (state.transitionsInProgress.flow as ValueWaiter).value as Iterable<NavBackStackEntry>
            for (entry in entries) {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v(
                        "FragmentNavigator",
                        "Marking transition complete for entry " + entry + " due to fragment " + (second as Fragment) +
                            " viewmodel being cleared"
                    )
                }
                state.markTransitionComplete(entry)
            }
            Unit
        }

        else -> {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "Animating to start")
            }
            val effect = first as TransitionEffect
            // Requires the effect's controller to be non-null; otherwise `!!` throws.
            effect.transitionImpl.animateToStart(effect.controller!!, EffectRunnable(1, effect, second as ViewGroup))
            Unit
        }
    }
}
