/*
 * Holds the views of one checkable row for a SelectionAdapter. They are looked up by id once, so
 * binding can reach the container, checkbox, icon and three text views without searching again.
 * Any id missing from the inflated layout leaves its field null.
 */
package alerts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.E0_2;

import com.dalbelix.kdex.R;

public final class CheckableViewHolder extends E0_2 {

    public final TextView subtitleView;
    public final TextView detailView;
    public final SelectionAdapter owner;
    public final TextView titleView;
    public final LinearLayout container;
    public final ImageView icon;
    public final CheckBox checkBox;

    public CheckableViewHolder(SelectionAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.container = view.findViewById(R.id.container);
        this.checkBox = view.findViewById(R.id.checkbox);
        this.icon = view.findViewById(R.id.item_icon);
        this.titleView = view.findViewById(R.id.title);
        this.subtitleView = view.findViewById(R.id.subtitle);
        this.detailView = view.findViewById(R.id.summary);
    }
}
