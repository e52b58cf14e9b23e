/*
 * Callback contract through which ConfigError instances are handed to a handler.
 */
package app.handlers;

import app.errors.ConfigError;

/** Receives configuration errors. */
public interface ErrorHandler {
    void handle(ConfigError error);
}
