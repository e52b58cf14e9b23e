/*
 * A single-method callback that is handed one value at a time.
 */
package app.pool;

/** Takes one value. */
public interface ValueConsumer {
    void accept(Object value);
}
