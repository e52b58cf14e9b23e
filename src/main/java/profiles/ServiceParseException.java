/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package profiles;

/** Stands in for the missing profiles.ServiceParseException: characteristic data that does not match its service definition. */
public class ServiceParseException extends Exception {
    public ServiceParseException(String message) {
        super(message);
    }
}
