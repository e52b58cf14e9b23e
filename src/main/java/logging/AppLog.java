/*
 * Static wrapper over Timber with several aliases per level. Its only state is the shared Logger
 * constants, and every call reaches whichever trees are planted, such as LogTree.
 */
package logging;

import timber.log.Timber;

/**
 * The app's log entry points, all through Timber. logger, tree, instance and INSTANCE are the same
 * shared Logger; tag(name) gives one that logs under that tag. The static helpers log a message at
 * their level, or a Throwable with its stack trace at error level (logWarning at warn level).
 */
public final class AppLog {
    /**
     * All four fields hold Logger.tree, so they are one object. logger must be declared first,
     * because the other three copy it during static setup.
     */
    public static final Logger logger = Logger.tree;
    public static final Logger tree = logger;
    public static final Logger instance = logger;
    public static final Logger INSTANCE = logger;

    private AppLog() {
    }

    public static Logger tag(String tag) {
        // A new Logger per call; tags are not cached.
        return new Logger(tag);
    }

    public static void debug(String message) {
        // With no arguments, Timber logs the text as is, so a % in it is not treated as a format.
        Timber.d(message);
    }

    public static void logDebug(String message) {
        Timber.d(message);
    }

    public static void logInfo(String message, Object... args) {
        // With arguments, message is a String.format pattern: logInfo("%d rows", 3) logs "3 rows".
        Timber.i(message, args);
    }

    public static void warn(String message) {
        Timber.w(message);
    }

    public static void logWarning(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public static void error(Throwable t) {
        // With no message given, Timber logs the stack trace alone.
        Timber.e(t);
    }

    public static void log(Throwable t) {
        Timber.e(t);
    }

    public static void logError(Throwable t) {
        Timber.e(t);
    }

    public static void logException(Throwable t) {
        Timber.e(t);
    }

    public static void report(Throwable t) {
        Timber.e(t);
    }
}
