package errors;

/**
 * An SDK error kind that can carry a message for the developer, e.g. the server's reason.
 */
public interface DebuggableError {
    /** Sets the message and returns this error, so it can be passed on in one expression. */
    DebuggableError setDebugMessage(String debugMessage);

    String getDebugMessage();
}
