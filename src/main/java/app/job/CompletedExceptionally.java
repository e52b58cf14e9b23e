/*
 * Immutable final-state record pairing a cause with a handled flag; toString shows only the cause,
 * for example "CompletedExceptionally[java.io.IOException: x]".
 */
package app.job;

/** The final state of a job that ended with a throwable; handled says whether it was already dealt with. */
public class CompletedExceptionally {
    public final boolean handled;
    public final Throwable cause;

    public CompletedExceptionally(boolean handled, Throwable cause) {
        this.handled = handled;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "CompletedExceptionally[" + cause + "]";
    }
}
