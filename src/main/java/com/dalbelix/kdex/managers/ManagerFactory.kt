/*
 * Singleton function that builds a new UpdateManagerHelper for each activity passed to it.
 */
package com.dalbelix.kdex.managers

import android.app.Activity

object ManagerFactory : (Activity) -> UpdateManagerHelper {
    override fun invoke(activity: Activity) = UpdateManagerHelper(activity)
}
