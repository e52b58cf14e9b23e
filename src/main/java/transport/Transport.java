/*
 * Collects one named channel's encoded events. schedule runs the transformer on the payload,
 * appends the bytes to sent and reports to the callback, passing the exception instead when
 * encoding throws.
 */
package transport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sessionevents.EventTransformer;

/**
 * One named channel of events. Here no upload service is reachable, so schedule keeps each
 * event's encoded bytes in sent, in order, and reports success.
 */
public final class Transport {
    public final String name;
    public final EncodingName encoding;
    private final EventTransformer transformer;
    private final List<byte[]> sent = Collections.synchronizedList(new ArrayList<>());

    public Transport(String name, EncodingName encoding, EventTransformer transformer) {
        this.name = name;
        this.encoding = encoding;
        this.transformer = transformer;
    }

    /** Encodes the event's payload; a failure to encode is reported to callback instead. */
    public void schedule(Event event, ScheduleCallback callback) {
        try {
            sent.add(transformer.apply(event.payload));
        } catch (RuntimeException e) {
            // The return keeps the callback from also hearing success for the failed event.
            callback.onScheduled(e);
            return;
        }
        callback.onScheduled(null);
    }

    public List<byte[]> getSent() {
        // The copy is taken under the list's lock, and the byte arrays in it are shared, not
        // copied.
        return new ArrayList<>(sent);
    }
}
