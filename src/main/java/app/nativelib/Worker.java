/*
 * Owns one HandlerThread, started in the constructor, and posts work to its Looper through a
 * Handler. checkOnWorkerThread compares the current thread with that thread.
 */
package app.nativelib;

import android.os.Handler;
import android.os.HandlerThread;

import app.components.Component;

/** The measurement runtime's own thread; runtime work is posted here and checked to run here. */
public final class Worker extends Component {
    private final HandlerThread thread = new HandlerThread("Measurement Worker");
    private final Handler handler;

    public Worker(MeasurementRuntime host) {
        super(host);
        thread.start();
        // getLooper waits until the started thread has its Looper, which is why the thread is
        // started on the line above.
        handler = new Handler(thread.getLooper());
        initialized = true;
    }

    @Override public void checkOnWorkerThread() {
        // Throws for any other thread, including the main thread.
        if (Thread.currentThread() != thread) throw new IllegalStateException("Call expected from worker thread");
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
