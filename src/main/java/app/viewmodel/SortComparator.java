package app.viewmodel;

import java.util.Comparator;

import model.ListItem;

/**
 * kind 0 sorts the list rows (ListItem) for the GraphViewModel owner; any other kind sorts chart
 * points (S2.c_2) by x. (The merged comparator's other branch ordered CameraX encoder series by
 * type over minified library classes; nothing in the app sorts those.)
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
                // Chart points in x (time) order, as the chart draws them.
                return Float.compare(((S2.c_2) o1).Y, ((S2.c_2) o2).Y);
            }
        }
    }
}
