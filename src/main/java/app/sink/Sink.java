/*
 * A one-method receiver that is sent each emitted value.
 */
package app.sink;

/** Receives emitted values. */
public interface Sink {
    void send(Object value);
}
