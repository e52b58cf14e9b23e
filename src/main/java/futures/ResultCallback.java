/*
 * Two methods: onSuccess gets the value, onFailure the Throwable.
 */
package futures;

/** Told how a pending result ended: with its value or with a failure (as Guava's FutureCallback). */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
