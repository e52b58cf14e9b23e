package j$.util;

import java.util.Map;

/** Stands in for core library desugaring's Map instance helpers. */
public final class Map$_EL {
    private Map$_EL() {
    }

    public static <K, V> V putIfAbsent(Map<K, V> map, K key, V value) {
        return map.putIfAbsent(key, value);
    }
}
