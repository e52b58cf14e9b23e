package transport.errors;

/** Why a stored event was dropped instead of sent; an event store records it with the event. */
public enum EventPayloadError {
    /** The event's payload could not be encoded. */
    INVALID_PAYLOD
}
