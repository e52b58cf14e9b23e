package j$.util;

import java.util.Collections;
import java.util.Comparator;

/** Stands in for core library desugaring's Comparator instance helpers. */
public final class Comparator$_EL {
    private Comparator$_EL() {
    }

    public static <T> Comparator<T> reversed(Comparator<T> comparator) {
        return Collections.reverseOrder(comparator);
    }
}
