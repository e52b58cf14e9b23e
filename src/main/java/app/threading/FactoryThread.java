/*
 * A thread that takes its daemon flag from the factory once, when it is built; its priority is set
 * only when it starts running.
 */
package app.threading;

import android.os.Process;

import app.concurrent.NamedThreadFactory;

/**
 * A worker thread of a NamedThreadFactory: a daemon when the factory says so, run at a background
 * priority just above the default background level.
 */
public final class FactoryThread extends Thread {
    public FactoryThread(NamedThreadFactory factory, Runnable runnable, String name) {
        super(runnable, name);
        setDaemon(factory.daemon);
    }

    @Override
    public void run() {
        // This runs inside run, not the constructor, because setThreadPriority changes the calling
        // thread. THREAD_PRIORITY_MORE_FAVORABLE is negative, so the result sits one step above
        // plain background priority.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
        super.run();
    }
}
