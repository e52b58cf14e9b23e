/*
 * Instance logger holding an optional tag; each call resolves its Timber tree afresh and logs at
 * its level. Instances come from AppLog.tag or the shared tree, since the constructor is
 * package-private. With arguments, the message is formatted with String.format.
 */
package logging;

import timber.log.Timber;

/**
 * The app's logger: each method takes a String.format pattern and its arguments and logs through
 * Timber at the level its name says (log, d and debug are debug; info and logInfo info; warn and
 * warning warn; error, logError and logException error), under a tag when one was given.
 */
public class Logger {
    /** The shared untagged logger. */
    public static final Logger tree = new Logger2(null);

    /**
     * Null means untagged; set once at construction.
     */
    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    private Timber.Tree timber() {
        // Timber.tag applies to the next call only, so it is taken right before each line rather
        // than stored.
        return tag == null ? Timber.asTree() : Timber.tag(tag);
    }

    public static void error(Throwable t) {
        // Static, so it ignores any tag and logs the throwable through Timber's global entry.
        Timber.e(t);
    }

    public void log(String message, Object... args) {
        // log("%s of %d", "a", 2) logs "a of 2".
        timber().d(message, args);
    }

    public void d(String message, Object... args) {
        timber().d(message, args);
    }

    public void debug(String message, Object... args) {
        timber().d(message, args);
    }

    public void info(String message, Object... args) {
        timber().i(message, args);
    }

    public void logInfo(String message, Object... args) {
        timber().i(message, args);
    }

    public void warn(String message, Object... args) {
        timber().w(message, args);
    }

    public void warning(String message, Object... args) {
        timber().w(message, args);
    }

    public void error(String message, Object... args) {
        timber().e(message, args);
    }

    public void error(Throwable t, String message, Object... args) {
        // Throwable first; Timber appends its stack trace after the formatted message.
        timber().e(t, message, args);
    }

    public void logError(String message, Object... args) {
        timber().e(message, args);
    }

    public void logException(Throwable t, String message, Object... args) {
        timber().e(t, message, args);
    }
}
