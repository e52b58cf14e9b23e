/*
 * List item ordered by rank, where locked and order are fixed at construction. Visibility,
 * flagging, rank and level stay mutable. The active argument sets visible, rank starts at 0 and
 * level starts at 2.
 */
package model2;

public class ComparableItem extends BaseItem implements Comparable {
    public boolean visible;
    public int rank;
    public final boolean locked;
    public final int order;
    public int level;
    public boolean flagged;

    public ComparableItem(String label, String code, int idx, boolean flagged, boolean active, boolean locked) {
        super(label, code);
        this.order = idx;
        this.flagged = flagged;
        this.visible = active;
        this.locked = locked;
        this.level = 2;
    }

    // Higher rank sorts later; on equal rank a locked item sorts first.
    @Override
    public final int compareTo(Object other) {
        // Throws ClassCastException if other is not a ComparableItem.
        ComparableItem item = (ComparableItem) other;
        int r = this.rank;
        int r2 = item.rank;
        int result = 1;
        // Unequal ranks return -1 or 1 directly. For example, rank 2 against rank 5 gives -1.
        if (r <= r2) {
            if (r >= r2) {
                boolean otherLocked = item.locked;
                boolean thisLocked = this.locked;
                // With equal ranks, the result is -1 when only this is locked, 1 when only the
                // other is, and 0 when both or neither are.
                if (!thisLocked || otherLocked) {
                    if (otherLocked && !thisLocked) {
                        return result;
                    }
                    return 0;
                }
            }
            result = -1;
        }
        return result;
    }
}
