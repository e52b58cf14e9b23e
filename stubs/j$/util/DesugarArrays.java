package j$.util;

import j$.util.stream.IntStream;
import j$.util.stream.Stream;

import java.util.Arrays;

/** Stands in for core library desugaring's Arrays helpers: stream() of an array. */
public final class DesugarArrays {
    private DesugarArrays() {
    }

    public static <T> Stream<T> stream(T[] array) {
        return new Stream<>(Arrays.stream(array));
    }

    public static IntStream stream(int[] array) {
        return new IntStream(Arrays.stream(array));
    }
}
