/*
 * Shows string items as rounded thumbnails, followed by one trailing text row: a placeholder while
 * no items exist, and an add prompt while there is still room. That text row is the last element
 * of the same list. Adds insert just before it and removals restore it. Once the list grows past
 * maxItems, the add row is dropped and hasMoreItems becomes false until a removal frees room. View
 * types are layout ids, chosen by comparing each string with the two texts.
 */
package alerts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.R;

import app.binding.ConstraintImageTextBinding;
import app.binding.ConstraintTextBinding;
import app.camera.CameraSupport;

import java.util.ArrayList;
import java.util.List;

public final class LimitedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String addText;
    public final String placeholderText;
    public final SelectionListener listener;
    public final List items;
    /**
     * Starts unbounded. Sizes are compared including the text row, so the list ends up holding at
     * most maxItems real items.
     */
    public int maxItems;
    /**
     * Becomes false when the add row is dropped because the list is full, and true again when
     * removeItem restores it.
     */
    public boolean hasMoreItems = true;

    public LimitedListAdapter(ArrayList items, SelectionListener listener, String placeholderText, String addText) {
        this.items = items;
        this.placeholderText = placeholderText;
        this.addText = addText;
        this.listener = listener;
        // The placeholder is appended after any items already in the list passed in.
        this.items.add(placeholderText);
        this.maxItems = Integer.MAX_VALUE;
    }

    public final void addItem(String item) {
        // Only the text row is present, so it changes from placeholder to add prompt before the
        // first real item goes in.
        if (items.size() == 1) {
            items.set(items.size() - 1, addText);
            notifyItemChanged(items.size() - 1);
        }
        // Inserts just before the trailing row so the text row stays last. Example with maxItems
        // 3: adding c to [a, b, add] gives [a, b, c, add]; size 4 is over 3, so the add row is
        // removed, leaving [a, b, c].
        int insertIndex = items.size() - 1;
        items.add(insertIndex, item);
        notifyItemInserted(insertIndex);
        if (items.size() > maxItems) {
            hasMoreItems = false;
            int lastIndex = items.size() - 1;
            items.remove(lastIndex);
            notifyItemRemoved(lastIndex);
        }
    }

    /**
     * Prepends the batch and sets the last element to the add prompt, which replaces the
     * placeholder when that was the only element. An empty batch changes nothing.
     */
    public final void addItems(List list) {
        if (!list.isEmpty()) {
            items.addAll(0, list);
            items.set(items.size() - 1, addText);
            notifyDataSetChanged();
            if (items.size() > maxItems) {
                hasMoreItems = false;
                int lastIndex = items.size() - 1;
                items.remove(lastIndex);
                notifyItemRemoved(lastIndex);
            }
        }
    }

    public final void removeItem(String item) {
        int index = items.indexOf(item);
        // A string that is not in the list removes nothing, but the checks below still run.
        if (index > -1) {
            items.remove(index);
            notifyItemRemoved(index);
        }
        // Example with maxItems 3: removing b from the full [a, b, c] leaves size 2, which is
        // under 3, so the add row comes back as [a, c, add]. Otherwise, when a single element is
        // left, it becomes the placeholder again.
        if (items.size() < maxItems && !hasMoreItems) {
            hasMoreItems = true;
            items.add(addText);
            notifyItemInserted(items.size() - 1);
        } else if (items.size() == 1) {
            items.set(0, placeholderText);
            notifyItemChanged(0);
        }
    }

    @Override
    public final long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public final int getItemViewType(int position) {
        super.getItemViewType(position);
        String item = (String) items.get(position);
        // A real item equal to either text is also shown as a label row.
        return placeholderText.equals(item) || addText.equals(item) ?
                R.layout.item_placeholder_label : R.layout.listitem_simple_with_icon;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String item = (String) items.get(position);
        // Branches on the same view type that chose the holder in onCreateViewHolder, so the casts
        // below match.
        if (getItemViewType(position) == R.layout.item_placeholder_label) {
            SimpleViewHolder viewHolder = (SimpleViewHolder) holder;
            viewHolder.binding.label.setText(item);
        } else {
            ImageRowViewHolder viewHolder = (ImageRowViewHolder) holder;
            ConstraintImageTextBinding binding = viewHolder.binding;
            Context context = binding.icon.getContext();
            // Builds the request from the item string, a ThumbnailLoadListener, the CENTER_OUTSIDE
            // downsample option, and a center crop plus rounded corners sized by the
            // scene_image_height dimension, targeting the row's icon.
            com.bumptech.glide.l_2 requestManager = com.bumptech.glide.a_2.e(context);
            com.bumptech.glide.j_2 request = new com.bumptech.glide.j_2(requestManager.q, requestManager, Drawable.class, requestManager.X)
                    .B(item)
                    .A(new ThumbnailLoadListener(viewHolder));
            request = request.n(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.OPTION, com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_OUTSIDE);
            com.bumptech.glide.load.resource.bitmap.CenterCrop centerCrop = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
            com.bumptech.glide.load.Transformation corners = new com.bumptech.glide.load.resource.bitmap.RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.scene_image_height));
            request = request.r(new com.bumptech.glide.load.MultiTransformation(centerCrop, corners), true);
            ((com.bumptech.glide.j_2) request).z(binding.icon);
        }
        // A new listener is attached on every bind, so a recycled view does not keep the previous
        // row's listener.
        holder.itemView.setOnClickListener(new app.alerts2.AlertClickListener(1, this, holder));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each required child is looked up by id, and a null result throws with that id's resource
        // name. missingId tracks which lookup failed: for example, it holds the label's id when
        // the icon is found but the label is not.
        if (viewType == R.layout.item_placeholder_label) {
            View view = CameraSupport.inflateLayout(parent, R.layout.item_placeholder_label, parent, false);
            int missingId = R.id.placeholder_label;
            TextView label = (TextView) com.bumptech.glide.d_2.k(view, R.id.placeholder_label);
            if (label != null) {
                ConstraintTextBinding binding = new ConstraintTextBinding((ConstraintLayout) view, label);
                SimpleViewHolder viewHolder = new SimpleViewHolder(view);
                viewHolder.binding = binding;
                return viewHolder;
            } else {
                String missingResourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
            }
        } else {
            View view = CameraSupport.inflateLayout(parent, R.layout.listitem_simple_with_icon, parent, false);
            int missingId = R.id.simple_item_icon;
            ImageView icon = (ImageView) com.bumptech.glide.d_2.k(view, R.id.simple_item_icon);
            if (icon != null) {
                missingId = R.id.simple_item_label;
                TextView label = (TextView) com.bumptech.glide.d_2.k(view, R.id.simple_item_label);
                if (label != null) {
                    ConstraintImageTextBinding binding = new ConstraintImageTextBinding((ConstraintLayout) view, icon, label);
                    ImageRowViewHolder viewHolder = new ImageRowViewHolder(view);
                    viewHolder.binding = binding;
                    return viewHolder;
                }
            }
            String missingResourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }
    }
}
