/*
 * Logs the outcome of a system request the screen made and does nothing else with it. The kind is
 * fixed when the handler is made and only picks the log message, so one class serves both
 * requests.
 */
package app.callback2;

import androidx.activity.result.ActivityResultCallback;

import logging.AppLog;

/**
 * Results of requests made by the devices screen that need no answer from the screen itself:
 * 10 the Bluetooth-enable request (the scan follows the adapter's state), 11 the notification
 * permission request (checked again wherever notifications are posted). The result is logged.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int kind;

    public ActivityResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        // Every kind other than 10 gets the notification-permission message, and the result object
        // is formatted just as it arrives.
        AppLog.logger.info(kind == 10 ? "Bluetooth enable request result: %s" : "Notification permission result: %s", result);
    }
}
