/*
 * Unchecked error with a message plus an optional developer message that stays null until
 * setDebugMessage is called; getMessage never includes it.
 */
package app.errors;

/** An operation not allowed under the current configuration; carries a message for developers. */
public class ConfigError extends RuntimeException {
    private String debugMessage;

    public ConfigError(String message) {
        super(message);
    }

    public void setDebugMessage(String debugMessage) {
        this.debugMessage = debugMessage;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
