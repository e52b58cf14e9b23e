package j$.util.stream;

import j$.util.Optional;

import java.util.Comparator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collector;

/**
 * Stands in for core library desugaring's java.util.stream.Stream: the operations the app uses,
 * over a java.util.stream.Stream, with desugared Optional results.
 */
public final class Stream<T> {
    private final java.util.stream.Stream<T> stream;

    public Stream(java.util.stream.Stream<T> stream) {
        this.stream = stream;
    }

    public Stream<T> filter(Predicate<? super T> predicate) {
        return new Stream<>(stream.filter(predicate));
    }

    public <R> Stream<R> map(Function<? super T, ? extends R> mapper) {
        return new Stream<>(stream.map(mapper));
    }

    public DoubleStream mapToDouble(ToDoubleFunction<? super T> mapper) {
        return new DoubleStream(stream.mapToDouble(mapper));
    }

    public Stream<T> distinct() {
        return new Stream<>(stream.distinct());
    }

    public Stream<T> sorted(Comparator<? super T> comparator) {
        return new Stream<>(stream.sorted(comparator));
    }

    public void forEach(Consumer<? super T> action) {
        stream.forEach(action);
    }

    public <R, A> R collect(Collector<? super T, A, R> collector) {
        return stream.collect(collector);
    }

    public boolean anyMatch(Predicate<? super T> predicate) {
        return stream.anyMatch(predicate);
    }

    public boolean noneMatch(Predicate<? super T> predicate) {
        return stream.noneMatch(predicate);
    }

    public Optional<T> findFirst() {
        return Optional.ofNullable(stream.findFirst().orElse(null));
    }

    public Optional<T> max(Comparator<? super T> comparator) {
        return Optional.ofNullable(stream.max(comparator).orElse(null));
    }
}
