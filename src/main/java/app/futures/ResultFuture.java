package app.futures;

import java.util.concurrent.Future;

/** A future whose value is produced elsewhere (e.g. a library initialising in the background). */
public interface ResultFuture extends Future<Object> {
}
