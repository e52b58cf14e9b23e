/*
 * Immutable holder of one integer frame rate range, fixed at construction.
 */
package quirks;

import android.util.Range;

/** Camera quirk: the auto-exposure target frame rate range to use in place of the reported one. */
public final class RangeQuirk {
    public final Range<Integer> value;

    public RangeQuirk(Range<Integer> value) {
        this.value = value;
    }
}
