/*
 * Base for lists whose rows live in a list supplied by the caller and whose taps go to a
 * DeviceEventListener; the header and footer style ints are only stored here. The item count
 * follows that backing list, and replaceItems swaps its contents in place, so the final field
 * keeps the same list object.
 */
package alerts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.navigation.DeviceEventListener;

public abstract class AbstractItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int footerStyle;
    public final int headerStyle;
    public final List items;
    public final DeviceEventListener listener;

    public AbstractItemAdapter(ArrayList items, DeviceEventListener listener, int _heading, int _footer) {
        this.items = items;
        this.listener = listener;
        this.headerStyle = _heading;
        this.footerStyle = _footer;
    }

    /**
     * Sets only visibility, never the text. The view is removed from layout (GONE) when its
     * current text is empty or only whitespace, and shown otherwise.
     */
    public final void setTextOrHide(TextView view) {
        CharSequence text = view.getText();
        String label = text.toString().trim();
        int visibility = label.isEmpty() ? View.GONE : View.VISIBLE;
        view.setVisibility(visibility);
    }

    public void replaceItems(List items) {
        // Clears first. If the argument is this same list, nothing is left to copy and the list
        // ends empty.
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
