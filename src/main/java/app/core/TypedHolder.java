/*
 * A mutable one-value box tagged with an int kind. The value can be set or replaced after
 * construction, while the kind is fixed.
 */
package app.core;

/**
 * R8 merged several small holders under this name: each holds one value, and kind tells which
 * holder it is. Kind 17 (with the SDK's REST clients) is the session a client renews its access
 * token with when the server answers 401: its value is the holder of the SDK's token store
 * (see networking.HttpClientFactory).
 */
public class TypedHolder {
    /**
     * Public and mutable so that a holder created empty can be filled in later.
     */
    public Object value;
    public final int kind;

    public TypedHolder(Object value) {
        // Kind 0 when none is given.
        this(value, 0);
    }

    /**
     * A holder of the given kind whose value is set after construction (kind 15: the Realm
     * configuration of DataCacheManager; kind 16: a calibration view model's device lookup). The
     * flag only tells this constructor apart from (value, kind) and is not kept.
     */
    public TypedHolder(int kind, boolean unused) {
        this(null, kind);
    }

    public TypedHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
