package errors;

/** A value that cannot be encoded in the field's unit format. */
public class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
