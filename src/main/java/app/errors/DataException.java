/*
 * Checked, so callers decoding meter bytes must catch or declare it.
 */
package app.errors;

/** Raw bytes from a meter that can't be decoded as asked (a length no data type has, a bad date). */
public class DataException extends Exception {
    public DataException(String message) {
        super(message);
    }
}
