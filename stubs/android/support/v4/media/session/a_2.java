package android.support.v4.media.session;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.anchor.AnchorLayout;

import fullscreen.IdAnchor;
import fullscreen.ScreenAnchor;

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
     * Places an in-app block vertically in anchor by its view model's anchor (a
     * fullscreen.ViewAnchor). A ScreenAnchor ties the block to the anchor's top or bottom edge
     * ("top"/"bottom", any case), spacing dp away; another edge centres it. An IdAnchor places it
     * below ("bottom" or no position) or above ("top") the view tagged targetId in the
     * AnchorLayout, spacing dp apart; an unknown target centres it. The caller then applies the
     * set.
     */
    public static void z(Object position, View block, ConstraintSet set, ConstraintLayout anchor) {
        int id = block.getId();
        int parent = ConstraintSet.PARENT_ID;
        float density = block.getResources().getDisplayMetrics().density;
        if (position instanceof ScreenAnchor) {
            ScreenAnchor screen = (ScreenAnchor) position;
            int margin = Math.round(screen.getSpacing() * density);
            if ("top".equalsIgnoreCase(screen.getEdge())) {
                set.connect(id, ConstraintSet.TOP, parent, ConstraintSet.TOP, margin);
                return;
            }
            if ("bottom".equalsIgnoreCase(screen.getEdge())) {
                set.connect(id, ConstraintSet.BOTTOM, parent, ConstraintSet.BOTTOM, margin);
                return;
            }
        } else if (position instanceof IdAnchor) {
            IdAnchor idAnchor = (IdAnchor) position;
            View target = anchor instanceof AnchorLayout
                    ? ((AnchorLayout) anchor).viewByTag(idAnchor.getTargetId()) : null;
            if (target != null && target != block && target.getId() != View.NO_ID) {
                int margin = Math.round(idAnchor.getSpacing() * density);
                if ("top".equalsIgnoreCase(idAnchor.getPosition())) {
                    set.connect(id, ConstraintSet.BOTTOM, target.getId(), ConstraintSet.TOP, margin);
                } else {
                    set.connect(id, ConstraintSet.TOP, target.getId(), ConstraintSet.BOTTOM, margin);
                }
                return;
            }
        }
        set.connect(id, ConstraintSet.TOP, parent, ConstraintSet.TOP);
        set.connect(id, ConstraintSet.BOTTOM, parent, ConstraintSet.BOTTOM);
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
