/*
 * Abstract operations: test whether a Waiter is ready and take its continuations.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public abstract class WaiterOps {
    public abstract boolean isReady(Waiter waiter);

    public abstract Continuation[] takeContinuations(Waiter waiter);
}
