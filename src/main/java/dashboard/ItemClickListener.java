/*
 * A single-method interface; SelectableAdapter calls it with the tapped item and its adapter
 * position.
 */
package dashboard;

import model2.ComparableItem;

/** Told when a row of the custom dashboard editor is tapped to select or deselect it. */
public interface ItemClickListener {
    void onSelectionChanged(ComparableItem item, int position);
}
