package S2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for MPAndroidChart's LineData (R8 name d_2; the library is not served here): the data sets a chart draws. */
public class d_2 {
    public final List<e_2> sets = new ArrayList<>();

    public d_2(e_2... sets) {
        this.sets.addAll(Arrays.asList(sets));
    }

    /** Whether there is at least one point to draw. */
    public boolean hasEntries() {
        for (e_2 set : sets) {
            if (set.o != null && !set.o.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
