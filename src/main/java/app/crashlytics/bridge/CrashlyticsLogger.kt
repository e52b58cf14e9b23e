/*
 * Builds ProcessInfo records for the app's processes and sends messages to Android's log under one
 * fixed tag. createProcessInfo makes a single record that is always marked as not the default
 * process. getRunningProcessDetails asks ActivityManager for running processes, keeps those with
 * the app's uid, and marks as default the one whose name matches the application's process name.
 * Each logging helper checks isLoggable before it writes.
 */
package app.crashlytics.bridge

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.util.Log
import model.ProcessInfo
import report.ProcessInfoBuilder

object CrashlyticsLogger {
    @JvmStatic
    fun createProcessInfo(pid: Int, importance: Int = 0, processName: String): ProcessInfo {
        val builder = ProcessInfoBuilder()
        builder.processName = processName
        builder.pid = pid
        builder.importance = importance
        builder.defaultProcess = false
        return builder.build()
    }

    @JvmStatic
    fun getRunningProcessDetails(context: Context): ArrayList<ProcessInfo> {
        val applicationUid = context.applicationInfo.uid
        val applicationProcess = context.applicationInfo.processName
        val activityManager: ActivityManager? = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // If the service is missing or reports no processes, the list is empty and the method
        // returns an empty list.
        val runningProcesses = (activityManager?.runningAppProcesses ?: emptyList()).filterNotNull()
        val appRunningProcesses = ArrayList<RunningAppProcessInfo>()
        for (processInfo in runningProcesses) {
            if (processInfo.uid == applicationUid) {
                appRunningProcesses.add(processInfo)
            }
        }
        val processDetails = ArrayList<ProcessInfo>(appRunningProcesses.size)
        for (processInfo in appRunningProcesses) {
            val builder = ProcessInfoBuilder()
            // A matching process with no name aborts the whole call with a NullPointerException;
            // it is not skipped.
            builder.processName = processInfo.processName ?: throw NullPointerException("Null processName")
            builder.pid = processInfo.pid
            builder.importance = processInfo.importance
            builder.defaultProcess = processInfo.processName == applicationProcess
            processDetails.add(builder.build())
        }
        return processDetails
    }

    fun isLoggable(level: Int): Boolean {
        // INFO and higher levels always pass. DEBUG (3) and VERBOSE (2) are below INFO (4), so
        // they are written only when the tag is enabled through Log.isLoggable.
        return Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    fun logDebug(s: String) {
        if (isLoggable(Log.DEBUG)) Log.d("FirebaseCrashlytics", s, null)
    }

    fun logVerbose(s: String) {
        if (isLoggable(Log.VERBOSE)) Log.v("FirebaseCrashlytics", s, null)
    }

    fun logWarning(s: String, e: Exception) {
        if (isLoggable(Log.WARN)) Log.w("FirebaseCrashlytics", s, e)
    }
}
