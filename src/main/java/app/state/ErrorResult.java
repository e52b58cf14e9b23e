/*
 * A result that carries the Throwable that ended an operation instead of a value.
 */
package app.state;

public final class ErrorResult extends SpecResult {

    public final Throwable error;

    public ErrorResult(Throwable error) {
        this.error = error;
    }
}
