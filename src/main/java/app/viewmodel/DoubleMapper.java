/*
 * Unboxes each stream element with a cast to double, whatever kind holds; a null element throws
 * NullPointerException and any non-Double element throws ClassCastException.
 */
package app.viewmodel;

import java.util.function.ToDoubleFunction;

public final class DoubleMapper implements ToDoubleFunction {
    public final int kind;

    public DoubleMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final double applyAsDouble(Object o) {
        if (kind != 0) {
            if (kind != 1) {
                return (double) o;
            }
        }
        return (double) o;
    }
}
