/*
 * attach wires a combined FutureList to the handle and races it against a timer. The scheduler
 * only counts the delay; every callback runs on executor. The listener cancels the timer after
 * handing over the surfaces. When the timer fires first, it sets the exception and then cancels
 * the combined future.
 */
package surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import concurrent.AsyncCompleter;
import concurrent.CompleterHandle;
import futures.FutureList;

/**
 * Collects the surfaces of a list of surface futures (as CameraX's surfaceListWithTimeout): the
 * handle gets the surfaces in list order (null for one that failed) once all are done, or a
 * TimeoutException when they are not done within 5 seconds.
 */
public final class ParseState implements AsyncCompleter {
    /**
     * Used both as the timer delay and in the timeout message.
     */
    private static final long TIMEOUT_MS = 5000L;

    private final List futures;
    private final ScheduledExecutorService scheduler;
    private final Executor executor;

    public ParseState(List futures, ScheduledExecutorService scheduler, Executor executor) {
        this.futures = futures;
        this.scheduler = scheduler;
        this.executor = executor;
    }

    @Override
    public Object attach(CompleterHandle completer) {
        FutureList all = new FutureList(futures, false, executor);
        // The timer's body is handed to executor, so the timeout check and the listener run on the
        // same executor.
        ScheduledFuture<?> timeout = scheduler.schedule(() -> executor.execute(() -> {
            // Skipped once the list is done, so a timer that fires after success changes nothing.
            if (!all.isDone()) {
                completer.setException(new TimeoutException("Cannot complete surfaceList within " + TIMEOUT_MS));
                all.cancel(true);
            }
        }), TIMEOUT_MS, TimeUnit.MILLISECONDS);
        all.addListener(() -> {
            List<Object> surfaces;
            try {
                // Copied into a new ArrayList, so the handle gets its own list; the cast expects
                // the combined result to be a List.
                surfaces = new ArrayList<>((List<?>) all.get());
            } catch (Exception e) {
                // Any exception from get is turned into an empty list instead of reaching the
                // handle.
                surfaces = Collections.emptyList();
            }
            completer.set(surfaces);
            // Cancelling a timer that has already run has no effect, so this call is harmless on
            // either path.
            timeout.cancel(true);
        }, executor);
        return "surfaceList";
    }
}
