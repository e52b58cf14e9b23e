/*
 * Exposes the one shared logger under two names; both fields point to the same object.
 */
package app.logging;

import logging.Logger;

/** The shared logger (logging.AppLog.logger) under the names instance and root. */
public final class AppLog {
    public static final Logger instance = logging.AppLog.logger;
    public static final Logger root = instance;

    private AppLog() {
    }
}
