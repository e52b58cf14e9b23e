/*
 * Receives each line after Timber has formatted it and writes it to Logcat unchanged. A tag is
 * taken from the call stack only when the caller gave none.
 */
package logging;

import android.util.Log;

import timber.log.Timber;

/**
 * The Timber tree the app plants at start: every line goes to Logcat at its level. Without an
 * explicit tag, the tag is the simple name of the class that called the logger (the logging
 * helpers themselves are skipped).
 */
public class LogTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // t is not passed on, because Timber has already appended its stack trace to message.
        Log.println(priority, tag != null ? tag : callerTag(), message);
    }

    private static String callerTag() {
        // Skips frames of this tree, Timber and the logging wrappers, so the first remaining frame
        // is the caller: app.ui.ScanActivity$1 gives ScanActivity. A name whose $ is its first
        // character is kept whole.
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            String c = e.getClassName();
            if (c.startsWith("timber.log.") || c.startsWith("logging.") || c.startsWith("log.")
                    || c.startsWith("app.logging.") || c.startsWith("app.log.") || c.startsWith("app.logger.")) {
                continue;
            }
            String name = c.substring(c.lastIndexOf('.') + 1);
            int inner = name.indexOf('$');
            return inner > 0 ? name.substring(0, inner) : name;
        }
        // Reached only when every frame matched a skipped prefix.
        return "App";
    }
}
