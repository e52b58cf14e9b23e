/*
 * A thread whose behaviour is set by its constructor. The runnable form runs its task at
 * background priority. The thread-group-and-name form does nothing but wait at the lowest
 * priority.
 */
package app.loader;

import android.os.Process;

public final class PriorityThread extends Thread {

    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Parks the thread at the lowest priority until it is interrupted.
                Process.setThreadPriority(19);
                try {
                    synchronized (this) {
                        while (true) {
                            // The wait is looped because it can return spuriously. Only an
                            // interrupt leaves the loop, and the return then ends the thread.
                            wait();
                        }
                    }
                } catch (InterruptedException ignored) {
                    return;
                }
            default:
                // 10 is Android's background priority level. super.run runs the runnable passed to
                // the constructor.
                Process.setThreadPriority(10);
                super.run();
                return;
        }
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.mode = 1;
    }

    public PriorityThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, str);
        this.mode = 0;
    }
}
