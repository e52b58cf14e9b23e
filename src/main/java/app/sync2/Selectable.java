/*
 * One method that tries selection for a Resumable node, given a Continuation.
 */
package app.sync2;

import kotlin.coroutines.Continuation;

public interface Selectable {
    Object trySelect(Resumable node, Continuation continuation);
}
