/*
 * Static debug logger; Locale.US keeps digits and separators the same whatever the device
 * language.
 */
package app.linker;

import android.util.Log;

import java.util.Locale;

/** The native-library loader's log (as ReLinker's Logger): messages go to logcat under "ReLinker". */
public final class MessageQueueHolder {
    public static void log(String format, Object... args) {
        Log.d("ReLinker", String.format(Locale.US, format, args));
    }
}
