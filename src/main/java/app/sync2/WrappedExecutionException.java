/*
 * An unchecked exception that carries only a cause, so its message is the cause's toString.
 */
package app.sync2;

/** Thrown when the result of a failed task is read; the cause is the task's exception. */
public final class WrappedExecutionException extends RuntimeException {
    public WrappedExecutionException(Throwable cause) {
        super(cause);
    }
}
