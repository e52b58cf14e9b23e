/*
 * Holds the views of one selectable row used by SelectionAdapter when its viewType is 0, looking
 * each one up once by id in the constructor. The adapter reference lets SelectionClickListener2
 * reach the shared checked state and the items list.
 */
package alerts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.R;

public final class SelectableViewHolder extends RecyclerView.ViewHolder {
    public final SelectionAdapter adapter;

    public final LinearLayout row;

    public final CheckBox checkBox;
    public final ImageView icon;
    public final TextView primaryText;

    public final TextView secondaryText;
    public final TextView tertiaryText;

    public SelectableViewHolder(SelectionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Precondition: the inflated layout must contain all six ids. findViewById returns null
        // for a missing id, and that null only fails later, when the row is bound.
        View findViewById = itemView.findViewById(R.id.checkboxContainer);
        this.row = (LinearLayout) findViewById;
        View findViewById2 = itemView.findViewById(R.id.checkbox1);
        this.checkBox = (CheckBox) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.first_group_icon);
        this.icon = (ImageView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.first_group_title);
        this.primaryText = (TextView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.first_group_status);
        this.secondaryText = (TextView) findViewById5;
        View findViewById6 = itemView.findViewById(R.id.first_group_unit);
        this.tertiaryText = (TextView) findViewById6;
    }
}
