/*
 * An array adapter for dialog rows whose item ids are simply their positions.
 */
package app.camera2;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The adapter of a dialog's plain or single-choice list: positions serve as stable ids. */
public final class ListItemAdapter extends ArrayAdapter {
    public ListItemAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public boolean hasStableIds() {
        // Ids never change for a position, for example row 3 always has id 3, so a list can track
        // checked rows by id.
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
