package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for R8's name of androidx.lifecycle.SavedStateHandle (final in the library, so a
 * class of its own here): the values by key (a), the live values handed out (c) and the flows
 * (d); b() reads a value, c() sets one, getLiveData() gives the live value of a key.
 */
public final class O_2 {
    public final Map<String, Object> a = new LinkedHashMap<>();
    public final Map<String, N_2<?>> c = new LinkedHashMap<>();
    public final Map<String, Object> d = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T b(String key) {
        return (T) a.get(key);
    }

    /** Sets key to value; a live value of the key is updated too (and writes a). */
    @SuppressWarnings("unchecked")
    public void c(Object value, String key) {
        N_2<Object> live = (N_2<Object>) c.get(key);
        if (live != null) {
            live.setValue(value);
        } else {
            a.put(key, value);
        }
    }

    /** The live value of key, made on first use and starting from the stored value if any. */
    @SuppressWarnings("unchecked")
    public <T> N_2<T> getLiveData(String key) {
        N_2<T> live = (N_2<T>) c.get(key);
        if (live == null) {
            live = a.containsKey(key) ? new N_2<>(this, key, (T) a.get(key)) : new N_2<>(this, key);
            c.put(key, live);
        }
        return live;
    }
}
