/*
 * Lazily creates one shared instance under the class lock and exposes its Reporter, which records
 * custom keys in insertion order and logs each one through Timber.
 */
package report;

import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

/** The app's crash report context: reporter holds the custom keys attached to reports. */
public final class ReportLogger {
    private static ReportLogger instance;

    public final Reporter reporter = new Reporter();

    public static synchronized ReportLogger getInstance() {
        if (instance == null) instance = new ReportLogger();
        return instance;
    }

    /** Custom key/value pairs; a key set again replaces its value. */
    public static final class Reporter {
        /**
         * LinkedHashMap keeps first-insertion order, and replacing a key keeps its position.
         */
        public final Map<String, String> keys = new LinkedHashMap<>();

        public synchronized void setKey(String key, String value) {
            keys.put(key, value);
            Timber.tag("ReportLogger").i("%s = %s", key, value);
        }
    }
}
