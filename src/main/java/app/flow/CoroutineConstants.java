/*
 * Shared constants: a reusable zero-length continuation array and a NULL marker token.
 */
package app.flow;

import app.coroutine.Marker;

import kotlin.coroutines.Continuation;

public abstract class CoroutineConstants {
    public static final Continuation[] EMPTY_CONTINUATIONS = new Continuation[0];
    public static final Marker NULL_TOKEN = new Marker("NULL", 0);
}
