/*
 * A coroutine context that stores a throwable next to another context. Every lookup, fold, plus
 * and minusKey call is forwarded to the wrapped context, so the wrapper behaves like that context
 * while keeping the exception.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    public final Throwable exception;
    public final CoroutineContext delegate;

    public ExceptionContext(CoroutineContext coroutineContext, Throwable exception) {
        this.exception = exception;
        this.delegate = coroutineContext;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // plus and minusKey return the delegate's own result, so the new context no longer carries
        // the exception.
        return this.delegate.plus(coroutineContext);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.delegate.minusKey(key);
    }
}
