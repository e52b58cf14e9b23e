/*
 * Turns a FetchException into a value of the caller-chosen type T.
 */
package app.state;

public interface ErrorMapper<T> {
    T map2(FetchException fetchException);
}
