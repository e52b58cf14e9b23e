/*
 * Adapts a Handler to Executor, so tasks run on that handler's looper thread.
 */
package handlers;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** Runs tasks on the thread of a handler, by posting them to it. */
public final class HandlerWrapper implements Executor {
    private final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // post returns false when the looper is quitting; the exception tells the caller the task
        // will never run.
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
