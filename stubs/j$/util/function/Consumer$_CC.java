package j$.util.function;

import java.util.Objects;
import java.util.function.Consumer;

/** Stands in for core library desugaring's Consumer default methods. */
public final class Consumer$_CC {
    private Consumer$_CC() {
    }

    public static <T> Consumer<T> $default$andThen(Consumer<T> self, Consumer<? super T> after) {
        Objects.requireNonNull(after);
        return t -> {
            self.accept(t);
            after.accept(t);
        };
    }
}
