/*
 * Start it once; producers on any thread add to queue, and take blocks the loop until the next
 * item arrives.
 */
package app.work;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** A thread that runs the items put on {@link #queue}, one at a time, in order. */
public final class WorkQueue extends Thread {
    public final BlockingQueue<WorkItem> queue = new LinkedBlockingQueue<>();

    public WorkQueue(String name) {
        super(name);
        // A daemon thread does not keep the JVM alive, so items still queued are dropped at exit.
        setDaemon(true);
    }

    @Override public void run() {
        // Only an interrupt leaves the loop quietly; a runtime exception thrown by an item ends
        // the thread as well.
        try {
            while (true) queue.take().run();
        } catch (InterruptedException e) {
            // stopped
        }
    }
}
