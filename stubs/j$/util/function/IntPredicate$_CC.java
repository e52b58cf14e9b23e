package j$.util.function;

import java.util.Objects;
import java.util.function.IntPredicate;

/** Stands in for core library desugaring's IntPredicate default methods. */
public final class IntPredicate$_CC {
    private IntPredicate$_CC() {
    }

    public static IntPredicate $default$and(IntPredicate self, IntPredicate other) {
        Objects.requireNonNull(other);
        return v -> self.test(v) && other.test(v);
    }

    public static IntPredicate $default$or(IntPredicate self, IntPredicate other) {
        Objects.requireNonNull(other);
        return v -> self.test(v) || other.test(v);
    }

    public static IntPredicate $default$negate(IntPredicate self) {
        return v -> !self.test(v);
    }
}
