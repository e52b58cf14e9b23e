package app.http;

import java.io.IOException;

/**
 * One HTTP request, run on the calling thread.
 */
public interface ApiCall<T> {
    /**
     * Network failures and non-2xx answers throw IOException.
     */
    T execute() throws IOException;
}
