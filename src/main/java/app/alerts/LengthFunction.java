/*
 * Maps each input, cast to String, to its length.
 */
package app.alerts;

import java.util.function.ToIntFunction;

public final class LengthFunction implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        return ((String) obj).length();
    }
}
