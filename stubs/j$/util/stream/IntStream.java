package j$.util.stream;

import java.util.function.IntPredicate;

/** Stands in for core library desugaring's java.util.stream.IntStream. */
public final class IntStream {
    private final java.util.stream.IntStream stream;

    public IntStream(java.util.stream.IntStream stream) {
        this.stream = stream;
    }

    public boolean anyMatch(IntPredicate predicate) {
        return stream.anyMatch(predicate);
    }
}
