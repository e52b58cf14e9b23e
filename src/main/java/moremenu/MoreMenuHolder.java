/*
 * Looks up the icon, title and marker views once, when the holder is created, so each bind reuses
 * them instead of searching the row again.
 */
package moremenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.R;

/** Row holder of the More menu (layout item_more_menu). */
public final class MoreMenuHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final View flag;

    public MoreMenuHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.more_menu_icon);
        title = itemView.findViewById(R.id.more_menu_title);
        flag = itemView.findViewById(R.id.more_menu_flag);
    }
}
