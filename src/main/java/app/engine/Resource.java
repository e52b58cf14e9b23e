/*
 * Contract for a value paired with a recycle step that frees what it holds.
 */
package app.engine;

/** A loaded value that holds memory until it is recycled (as Glide's engine Resource). */
public interface Resource<T> {
    T get();

    /** Releases what the value holds; it must not be used afterwards. */
    void recycle();
}
