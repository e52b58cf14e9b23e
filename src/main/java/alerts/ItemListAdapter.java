/*
 * Shows ListItem entries as header rows and detail rows, choosing each row's kind from the item's
 * viewType, and gives the fast scroller each item's label as popup text. View type 1 builds a
 * header holder around the header text view, and every other type builds a detail holder. Binding
 * applies the same viewType test, so a header item fills only its label and a detail item fills
 * title, subtitle and detail.
 */
package alerts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.DetailItemBinding;
import binding.HeaderItemBinding;
import app.camera.CameraSupport;
import com.dalbelix.kdex.R;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

import java.util.List;

import model.ListItem;

public final class ItemListAdapter extends RecyclerView.Adapter implements RecyclerViewFastScroller.OnPopupTextUpdate {
    /**
     * Must be set before the list is shown; getItemCount reads its size with no null check.
     */
    public List<ListItem> items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public final int getItemViewType(int i) {
        // viewType 1 means header; 0 and any other value are treated as detail rows by both
        // creation and binding.
        return items.get(i).viewType;
    }

    @Override // com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller.OnPopupTextUpdate
    public final CharSequence onChange(int i) {
        // Called with the position the fast scroller has reached; returns the label for header and
        // detail items alike.
        return items.get(i).label;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ListItem item = items.get(i);
        // The cast holds because onCreateViewHolder returns a HeaderViewHolder exactly for type 1.
        if (getItemViewType(i) == 1) {
            ((HeaderViewHolder) holder).binding.labelText.setText(item.label);
            return;
        }
        DetailItemBinding binding = ((DetailViewHolder) holder).binding;
        binding.titleText.setText(item.title);
        binding.subtitleText.setText(item.subtitle);
        binding.detailText.setText(item.detail);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            View inflateLayout = CameraSupport.inflateLayout(viewGroup, R.layout.item_list_header, viewGroup, false);
            TextView textView = (TextView) com.bumptech.glide.d_2.k(inflateLayout, R.id.header_text);
            // A null result for header_text throws NullPointerException naming that resource, so
            // the header layout must contain it.
            if (textView != null) {
                ConstraintLayout layout = (ConstraintLayout) inflateLayout;
                HeaderItemBinding headerBinding = new HeaderItemBinding(layout, textView);
                HeaderViewHolder headerViewHolder = new HeaderViewHolder(layout);
                headerViewHolder.binding = headerBinding;
                return headerViewHolder;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflateLayout.getResources().getResourceName(R.id.header_text)));
        } else if (i == 0) {
            DetailItemBinding detailBinding = DetailItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            DetailViewHolder detailViewHolder = new DetailViewHolder(detailBinding.root);
            detailViewHolder.binding = detailBinding;
            return detailViewHolder;
        } else {
            // Unknown types fall back to the detail layout, keeping creation in step with how
            // onBindViewHolder treats them.
            DetailItemBinding detailBinding2 = DetailItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            DetailViewHolder detailViewHolder2 = new DetailViewHolder(detailBinding2.root);
            detailViewHolder2.binding = detailBinding2;
            return detailViewHolder2;
        }
    }
}
