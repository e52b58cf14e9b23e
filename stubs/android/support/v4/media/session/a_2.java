package android.support.v4.media.session;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.threeten.bp.LocalDateTime;

/**
 * The app's static helpers that R8 gathered under this name:
 * i() the start of a period ending now, D() tidies a typed period amount, z() places an in-app
 * block vertically, p() walks a view tree.
 * Period units: 1 days, 2 weeks, 3 months.
 */
public final class a_2 {
    private a_2() {
    }

    /** Now, less amount of unit (1 days, 2 weeks, 3 months). */
    public static LocalDateTime i(int unit, int amount) {
        LocalDateTime now = LocalDateTime.now();
        switch (unit) {
            case 1:
                return now.minusDays(amount);
            case 2:
                return now.minusWeeks(amount);
            case 3:
                return now.minusMonths(amount);
            default:
                throw new IllegalArgumentException("Unknown period unit " + unit);
        }
    }

    /**
     * The typed amount for unit, kept to its digits without leading zeros and capped at a year
     * (365 days, 52 weeks or 12 months); empty stays empty.
     */
    public static String D(int unit, String text) {
        String digits = text.replaceAll("[^0-9]", "").replaceFirst("^0+(?=.)", "");
        if (digits.isEmpty()) {
            return digits;
        }
        int max = unit == 1 ? 365 : unit == 2 ? 52 : 12;
        if (digits.length() > 3 || Integer.parseInt(digits) > max) {
            return String.valueOf(max);
        }
        return digits;
    }

    /**
     * Places an in-app block in anchor by its position (a name, any case): TOP ties it to the
     * anchor's top, BOTTOM to its bottom, anything else centres it vertically. The caller then
     * applies the set.
     */
    public static void z(Object position, View block, ConstraintSet set, ConstraintLayout anchor) {
        String name = String.valueOf(position);
        int id = block.getId();
        int parent = anchor.getId();
        if (!"BOTTOM".equalsIgnoreCase(name)) {
            set.connect(id, ConstraintSet.TOP, parent, ConstraintSet.TOP);
        }
        if (!"TOP".equalsIgnoreCase(name)) {
            set.connect(id, ConstraintSet.BOTTOM, parent, ConstraintSet.BOTTOM);
        }
    }

    /** An iterator over a view tree given as a Sequence, or as the suspend block that yields it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Iterator<Object> p(Object tree) {
        if (tree instanceof Sequence) {
            return ((Sequence<Object>) tree).iterator();
        }
        return SequencesKt.iterator((Function2) tree);
    }
}
