/*
 * Gives the shared logger another name; INSTANCE is the same object.
 */
package app.logging;

import logging.Logger;

/** The shared logger (logging.AppLog.logger) as INSTANCE. */
public final class DebugLog {
    public static final Logger INSTANCE = logging.AppLog.logger;

    private DebugLog() {
    }
}
