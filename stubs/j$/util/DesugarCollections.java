package j$.util;

import java.util.Collections;
import java.util.Map;

/** Stands in for core library desugaring's Collections helpers. */
public final class DesugarCollections {
    private DesugarCollections() {
    }

    public static <K, V> Map<K, V> synchronizedMap(Map<K, V> map) {
        return Collections.synchronizedMap(map);
    }
}
