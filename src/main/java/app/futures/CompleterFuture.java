package app.futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.completer.Completer;

/** A future completed through its {@link #completer}. */
public class CompleterFuture implements Future<Object> {
    public Completer completer = new Completer();

    @Override public boolean cancel(boolean mayInterruptIfRunning) {
        return completer.setCancelled();
    }

    @Override public boolean isCancelled() {
        return completer.isCancelled();
    }

    @Override public boolean isDone() {
        return completer.isDone();
    }

    @Override public Object get() throws InterruptedException, ExecutionException {
        return completer.await();
    }

    @Override public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!isDone()) {
            if (System.nanoTime() > end) throw new TimeoutException();
            Thread.sleep(1);
        }
        return completer.await();
    }
}
