/*
 * Answers whether the device is online by reading the active network's capabilities from
 * ConnectivityManager anew on each call, so no result is cached. It also defines the Controller it
 * drives: a readable state plus start and stop calls that each say whether the user asked for
 * them.
 */
package capture

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Keeps controller's connection in step with the device's network: once the network changes,
 * the controller (which must be in its idle state 7 then) starts connecting when the device is
 * online and stops when it is not.
 */
class ConnectionMonitor(private val context: Context, val controller: Controller) {

    /** Whether the device has a network with internet access now. */
    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities known for it, counts as offline.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** What the monitor drives. */
    interface Controller {
        val state: Int

        fun startConnect(userInitiated: Boolean)

        fun stopConnect(userInitiated: Boolean)
    }
}
