/*
 * Header row holder; title stays null until the adapter's onCreateViewHolder assigns it.
 */
package app.devicelist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder
{

    public TextView title;

    public HeaderViewHolder(View paramVIew)
    {
        super(paramVIew);
    }
}
