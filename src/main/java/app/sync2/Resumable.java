/*
 * One method that completes with a value and a Kotlin Continuation, returning an Object.
 */
package app.sync2;

import kotlin.coroutines.Continuation;

public interface Resumable {
    Object complete(Object param, Continuation continuation);
}
