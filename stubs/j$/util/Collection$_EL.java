package j$.util;

import j$.util.stream.Stream;

import java.util.Collection;

/** Stands in for core library desugaring's Collection helpers: stream() of a collection. */
public final class Collection$_EL {
    private Collection$_EL() {
    }

    public static <T> Stream<T> stream(Collection<T> collection) {
        return new Stream<>(collection.stream());
    }
}
