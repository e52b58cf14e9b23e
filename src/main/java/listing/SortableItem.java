/*
 * Gives the ordering keys and the view type of a row; implementations define compareTo.
 */
package listing;

/**
 * A row of the mixed event and alert lists: its kind picks the row's view type, and rows sort by
 * category and rank.
 */
public interface SortableItem extends Comparable<SortableItem> {
    int getRank();

    int getKind();

    int getCategory();
}
