/*
 * A cancellation thrown to stop a flow early, carrying a Resumable reference. It skips stack
 * capture, which makes each throw cheap.
 */
package app.flow;

import app.sync2.Resumable;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient Resumable resumable;

    public AbortFlowException(Resumable resumable) {
        super("Flow was aborted, no more elements needed");
        this.resumable = resumable;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Sets an empty trace and does not call super, so the stack is never walked.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
