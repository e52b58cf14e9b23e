/*
 * Gives a shared Executor that posts every command to the main looper, so commands run later and
 * in order, never inline, even from the main thread.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executors for task listeners. */
public final class TaskThreads {
    /** Posts each listener to the main thread. */
    public static final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private TaskThreads() {
    }
}
