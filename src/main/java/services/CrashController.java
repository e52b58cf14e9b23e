/*
 * Fixes where crash reports go and provides one worker that runs report tasks in the order they
 * are submitted.
 */
package services;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The crash reporter's controller (as Crashlytics' CrashlyticsController): crash reports are
 * written into reportsDir, one task at a time on its worker.
 */
public final class CrashController {
    public final File reportsDir;
    public final Worker worker = new Worker();

    public CrashController(Context context) {
        // The folder is only named here; CrashReportTask creates it when writing.
        this.reportsDir = new File(context.getFilesDir(), ".crash-reports");
    }

    /** Runs the crash reporter's tasks in order on one background thread. */
    public static final class Worker {
        /**
         * A single thread keeps tasks ordered and stops them from overlapping. The thread factory
         * gives that thread a fixed name.
         */
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "Crashlytics Exception Handler"));

        /**
         * The returned Future lets a caller wait for the task, as CrashReportSender.await does.
         */
        public Future<?> submitTask(Callable<?> task) {
            return executor.submit(task);
        }
    }
}
