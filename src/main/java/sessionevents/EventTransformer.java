/*
 * Serializes any event object with one shared Gson instance and encodes the resulting text as
 * UTF-8 bytes.
 */
package sessionevents;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/** Turns a session event into the bytes sent on its transport: the event as JSON in UTF-8. */
public final class EventTransformer {
    private static final Gson GSON = new Gson();

    public final Object owner;
    public final int kind;

    public EventTransformer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * owner and kind are not read. A SessionEvent becomes JSON with eventType, sessionId and
     * timestampUs fields.
     */
    public byte[] apply(Object event) {
        return GSON.toJson(event).getBytes(StandardCharsets.UTF_8);
    }
}
