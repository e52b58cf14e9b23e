/*
 * Holds one process-wide set of executors and an event handler, created eagerly when the class
 * loads; callers reach them only through getInstance.
 */
package networking;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's shared executors: REST callbacks run on callbackExecutor, blocking I/O on ioExecutor. */
public final class MessageQueueHolder {
    private static final MessageQueueHolder INSTANCE = new MessageQueueHolder();

    /**
     * A single thread runs callbacks one at a time in submission order.
     */
    public final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
    /**
     * A cached pool adds threads for concurrent blocking tasks and reuses idle ones.
     */
    public final ExecutorService ioExecutor = Executors.newCachedThreadPool();
    /** The SDK's shared analytics event handler. */
    public final tracking.LogWarner eventHandler = new tracking.LogWarner();

    private MessageQueueHolder() {
    }

    public static MessageQueueHolder getInstance() {
        return INSTANCE;
    }
}
