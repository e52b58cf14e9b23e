/*
 * Contract for pushing one value into a given sink; each implementation decides how.
 */
package app.emit;

import app.sink.Sink;

/** Sends a value to a sink. */
public interface Emitter {
    void emit(Sink sink, Object value);
}
