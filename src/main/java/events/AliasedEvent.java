package events;

/**
 * An event whose subscribers read some of its values under other field names than the poster
 * writes. eventbus.EventBus calls copyAliases() just before posting, so every name holds the value.
 */
public interface AliasedEvent {
    void copyAliases();
}
