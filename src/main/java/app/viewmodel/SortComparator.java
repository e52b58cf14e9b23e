package app.viewmodel;

import android.media.MediaCodec;

import java.util.Comparator;

import model.ListItem;

/**
 * kind 0 sorts SnapshotItems for the GraphViewModel owner; any other kind sorts chart series by
 * type.
 */
public final class SortComparator implements Comparator {
    public final int kind;
    public final Object owner;

    public SortComparator(Object owner, int id) {
        this.kind = id;
        this.owner = owner;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch(kind) {
            case 0: {
                GraphViewModel graph = (GraphViewModel) owner;
                ListItem one = (ListItem) o1;
                ListItem two = (ListItem) o2;
                // Calendar dates are compared first: newest first when viewMode is 2, oldest first
                // for any other mode.
                if(one.time.toLocalDate().isBefore(two.time.toLocalDate())) {
                    return graph.viewMode == 2 ? 1 : -1;
                } else if(one.time.toLocalDate().isAfter(two.time.toLocalDate())) {
                    return graph.viewMode == 2 ? -1 : 1;
                } else {
                    // On the same date, the day header (view type 1) always comes first, whatever viewMode is.
                    if(one.viewType > two.viewType) {
                        return -1;
                    } else if(one.viewType < two.viewType) {
                        return 1;
                    } else {
                        // Same date and view type fall back to the full time, in the same direction
                        // as the date order.
                        if(one.time.isAfter(two.time)) {
                            return graph.viewMode == 2 ? -1 : 1;
                        } else if(one.time.isBefore(two.time)) {
                            return graph.viewMode == 2 ? 1 : -1;
                        } else {
                            return 0;
                        }
                    }
                }
            }

            default: {
                D.f_2 one = (D.f_2) o1;
                D.f_2 two = (D.f_2) o2;
                // orderOf only returns 0 to 2, so the difference cannot overflow.
                return orderOf(one) - orderOf(two);
            }
        }
    }

    /**
     * B.Y_2 sorts first (0), MediaCodec last (2), and every other type between them (1).
     */
    private int orderOf(D.f_2 series) {
        Class type = series.a.j;
        if(type == MediaCodec.class) {
            return 2;
        } else if(type == B.Y_2.class) {
            return 0;
        } else {
            return 1;
        }
    }
}
