package commands;

import android.os.Handler;
import android.os.Looper;

import core.CallbackExecutor;

/** Shared executors for future listeners and camera callbacks (as CameraXExecutors). */
public final class CommandFactory {
    private static final CallbackExecutor DIRECT = Runnable::run;
    private static CallbackExecutor main;

    private CommandFactory() {
    }

    /** Runs each task at once, on the thread that hands it over. */
    public static CallbackExecutor directExecutor() {
        return DIRECT;
    }

    /** Runs each task on the main thread, later (posted to the main looper). */
    public static synchronized CallbackExecutor mainExecutor() {
        if (main == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            main = command -> {
                if (!handler.post(command)) {
                    throw new java.util.concurrent.RejectedExecutionException(handler + " is shutting down");
                }
            };
        }
        return main;
    }
}
