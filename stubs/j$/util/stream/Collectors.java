package j$.util.stream;

import java.util.List;
import java.util.stream.Collector;

/** Stands in for core library desugaring's java.util.stream.Collectors. */
public final class Collectors {
    private Collectors() {
    }

    public static <T> Collector<T, ?, List<T>> toList() {
        return java.util.stream.Collectors.toList();
    }

    public static Collector<CharSequence, ?, String> joining(CharSequence delimiter) {
        return java.util.stream.Collectors.joining(delimiter);
    }
}
