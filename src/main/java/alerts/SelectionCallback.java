/*
 * Receives selection events from the selectable list. ItemLongClickListener calls
 * onSelectionChanged after each toggle.
 */
package alerts;

import app.model.realm.IdentifiedRecord;

public interface SelectionCallback {
    void onItemChecked(IdentifiedRecord item);
    void onSelectionChanged();
}
