/*
 * Each call builds a new TaskHandle around Play's manager for the context; the nullable return
 * type is never null here.
 */
package app.update

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/** Gives the app's in-app update handle. */
object UpdateServiceLocator {
    @JvmStatic
    fun getAppUpdateManager(context: Context): TaskHandle? = TaskHandle(AppUpdateManagerFactory.create(context))
}
