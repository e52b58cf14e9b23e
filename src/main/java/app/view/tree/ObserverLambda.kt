/*
 * Keeps one host's menu providers in a copy-on-write list, so removing a provider doesn't disturb
 * a pass over them that is already running.
 */
package app.view.tree

import androidx.core.view.MenuProvider

/** The menu providers shown on a host's menu; a change to them redraws the menu. */
typealias ProviderEntry = MenuProvider

/**
 * Holds the menu providers of one menu host. [invalidateCallback] redraws the host's menu; it runs
 * whenever the providers change.
 */
class ObserverLambda(@JvmField val invalidateCallback: Runnable) {
    @JvmField
    val providers: MutableList<ProviderEntry> = java.util.concurrent.CopyOnWriteArrayList()

    /** Takes the provider off the menu for good and redraws the menu. */
    fun removeProvider(provider: ProviderEntry) {
        providers.remove(provider)
        // The menu is redrawn even when the provider was not in the list.
        invalidateCallback.run()
    }
}
