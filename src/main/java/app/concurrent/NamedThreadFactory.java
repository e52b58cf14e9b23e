/*
 * Creates FactoryThreads named from a fixed prefix, the given name and a running count.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

import app.threading.FactoryThread;

public final class NamedThreadFactory implements ThreadFactory {
    public int threadCount;
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(final String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final synchronized Thread newThread(final Runnable r) {
        final FactoryThread result = new FactoryThread(this, r, "glide-" + name + "-thread-" + (threadCount));
        threadCount++;
        return result;
    }
}
