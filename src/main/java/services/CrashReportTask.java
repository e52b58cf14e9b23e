/*
 * Callable run on the controller's worker. It creates the reports folder if needed, writes a
 * plain-text report named by the timestamp, logs the path and returns the file. An IOException
 * from creating the folder or writing the file reaches whoever waits on the task's Future.
 */
package services;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.concurrent.Callable;

import runtime.SettingsProvider;

/**
 * Writes the report of a fatal crash: the time, the crashing thread and the stack trace go into
 * "&lt;time&gt;.txt" in the controller's reports folder.
 */
public final class CrashReportTask implements Callable<File> {
    public final CrashController controller;
    public final long timestampMillis;
    public final Throwable exception;
    public final Thread thread;
    public final SettingsProvider settingsProvider;

    public CrashReportTask(CrashController controller, long timestampMillis, Throwable exception, Thread thread, SettingsProvider settingsProvider) {
        this.controller = controller;
        this.timestampMillis = timestampMillis;
        this.exception = exception;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public File call() throws IOException {
        File dir = controller.reportsDir;
        // mkdirs runs only when the folder is absent, and a false result aborts the task with
        // IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // Example: timestampMillis 42 gives 42.txt. A second report with the same timestamp
        // overwrites that file, since FileWriter truncates it.
        File report = new File(dir, timestampMillis + ".txt");
        // try-with-resources closes the writer even when printing throws.
        try (PrintWriter out = new PrintWriter(new FileWriter(report))) {
            out.println("time: " + timestampMillis);
            // A null thread is written as "unknown" instead of causing a failure.
            out.println("thread: " + (thread != null ? thread.getName() : "unknown"));
            // Without an exception, the file holds only the time and thread lines.
            if (exception != null) {
                exception.printStackTrace(out);
            }
        }
        Log.d("FirebaseCrashlytics", "Crash report written to " + report);
        return report;
    }
}
