/*
 * Single-method supplier interface; callers get the value untyped.
 */
package providers;

/** Gives the value it holds. */
public interface ValueProvider {
    Object get();
}
