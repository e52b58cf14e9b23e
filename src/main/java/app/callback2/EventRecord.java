/*
 * Pairs a row id and timestamp with a Payload, all in final fields. Payload.builder copies the
 * existing metadata into a Builder, so entries can be added without touching the original map.
 * This is how metadata reaches payloads that queryEvents made with an empty map.
 */
package app.callback2;

import java.util.LinkedHashMap;
import java.util.Map;

/** One stored transport event (as the transport runtime's PersistedEvent): its row id, time and content. */
public final class EventRecord {
    public final long id;
    public final long timestamp;
    public final Payload source;

    public EventRecord(long id, long timestamp, Payload source) {
        this.id = id;
        this.timestamp = timestamp;
        this.source = source;
    }

    /** What an event carries: its transport name, encoded payload and metadata. */
    public static final class Payload {
        public final String name;
        /**
         * The array is held as given, not copied, so every Payload built from this one shares it.
         */
        public final byte[] payload;
        public final Map<String, String> metadata;

        public Payload(String name, byte[] payload, Map<String, String> metadata) {
            this.name = name;
            this.payload = payload;
            this.metadata = metadata;
        }

        /** A builder that starts from this payload; metadata added to it is kept beside the existing entries. */
        public Builder builder() {
            return new Builder(this);
        }
    }

    public static final class Builder {
        private final Payload base;
        private final Map<String, String> metadata;

        Builder(Payload base) {
            this.base = base;
            // Copies the base's metadata into an insertion-ordered map. add therefore never writes
            // into the base's map, which may be the unmodifiable empty map from queryEvents.
            this.metadata = new LinkedHashMap<>(base.metadata);
        }

        public Builder add(String name, String value) {
            // A repeated name replaces the earlier value and keeps its first position.
            metadata.put(name, value);
            return this;
        }

        public Payload build() {
            // The new Payload keeps the builder's own map, so calling add after build also changes
            // the metadata of the Payload already built.
            return new Payload(base.name, base.payload, metadata);
        }
    }
}
