/*
 * Each submitted command runs inside a lambda on the delegate. Only Exception subclasses are
 * caught, so an Error still escapes. kind is stored for callers and is not read here.
 */
package executors;

import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the wrapped executor, logging (not rethrowing) whatever a task throws, so one failing task
 * does not end the executor's thread.
 */
public final class ExecutorWrapper implements Executor {
    private final Executor delegate;
    public final int kind;

    public ExecutorWrapper(Executor delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(() -> {
            try {
                command.run();
            } catch (Exception e) {
                // The failure is logged under a fixed tag with its stack trace and is not passed
                // back to whoever submitted the task.
                Log.e("TransportRuntime.Executor", "Background execution failure.", e);
            }
        });
    }
}
