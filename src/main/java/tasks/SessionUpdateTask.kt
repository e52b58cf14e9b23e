/*
 * attach adds a one-off result listener to control's listener list, and that list hands it each
 * TotalCaptureResult as it arrives.
 */
package tasks

import camera2.ControlSession
import camera2.ResultListener
import android.hardware.camera2.TotalCaptureResult
import concurrent.AsyncCompleter
import concurrent.CompleterHandle

/**
 * Waits for the session update sessionId: completes once a capture result arrives whose request
 * carries that id (or a later one) as its tag.
 */
class SessionUpdateTask(private val control: ControlSession, private val sessionId: Long) : AsyncCompleter {
    override fun attach(completer: CompleterHandle): Any {
        control.resultListeners.listeners.add(object : ResultListener {
            override fun onResult(result: TotalCaptureResult): Boolean {
                val tag = result.request.tag
                // Later ids count too: while waiting for 5, a result tagged 6 completes the handle
                // and one tagged 4 does not. A missing or non-Long tag is ignored.
                if (tag is Long && tag >= sessionId) {
                    completer.set(null)
                    return true
                }
                return false
            }
        })
        return "waitForSessionUpdateId:$sessionId"
    }
}
