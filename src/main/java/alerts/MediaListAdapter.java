/*
 * Serves one of two row kinds, fixed by the constructor argument rather than by RecyclerView's
 * view type. Mode 0 shows TitledPair items as images loaded through Glide. Any other mode shows
 * StatusEntry items as two text labels. items is not set by the constructor and must be assigned,
 * with elements of the type for the mode, before the adapter is used. Both creation paths check
 * their required views and throw with the missing view's resource name.
 */
package alerts;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.CameraSupport;
import com.dalbelix.kdex.R;
import app.binding.ConstraintImageBinding;
import app.binding.ConstraintTwoTextBinding;
import diagnostics.StatusEntry;
import diagnostics.StatusViewHolder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.RequestBuilder;
import app.viewmodel.TitledPair;

import java.util.ArrayList;

public final class MediaListAdapter extends RecyclerView.Adapter {

   /**
    * Assigned from outside. getItemCount calls size() on it, so it must be non-null whenever the
    * RecyclerView asks for the count.
    */
   public ArrayList items;
   /**
    * Chosen once at construction. It decides both layout and binding for every row.
    */
   public final int viewType;

    public MediaListAdapter(int type){
        viewType = type;
    }

    /**
     * Returns null when items is null or empty. Otherwise it casts the last element to
     * StatusEntry, so it is only usable in status mode.
     */
    public StatusEntry getLastItem() {
        return (items != null && !items.isEmpty()) ? (StatusEntry) items.get(items.size() - 1) : null;
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0: return items.size();
            default: return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0: {
                ImageViewHolder holder = (ImageViewHolder) viewHolder;
                ArrayList<TitledPair> avatars = items;

                TitledPair avatar = avatars.get(position);

                Context context = holder.itemView.getContext();
                // The subtitle is taken as the image location, and the title as the name of a
                // drawable resource. getIdentifier returns 0 when no drawable of that name exists.
                Uri path = Uri.parse(avatar.subtitle);

                Resources resources = context.getResources();
                String packageName = context.getPackageName();
                int identifier = resources.getIdentifier(avatar.title, "drawable", packageName);

                // The request chain starts from the parsed path, takes the looked-up drawable ID,
                // sets the DownsampleStrategy option to DEFAULT, and ends with the row's icon
                // view.
                RequestBuilder req = (com.bumptech.glide.j_2) com.bumptech.glide.a_2.b(context).d0.f(context).g(path).k(identifier);
                ((com.bumptech.glide.j_2) req.set(DownsampleStrategy.OPTION, DownsampleStrategy.DEFAULT)).z(holder.binding.icon);

                break;
            }
            default: {
                StatusViewHolder holder = (StatusViewHolder) viewHolder;
                // Entries are read through the holder's adapter, which onCreateViewHolder sets to
                // this adapter, so positions index the same items list.
                StatusEntry entry = (StatusEntry) holder.adapter.items.get(position);
                holder.binding.labelSecond.setText(entry.timestamp);
                holder.binding.labelFirst.setText(entry.status);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // Switches on the field, not the viewType parameter, so all rows of one adapter share one
        // layout.
        switch (this.viewType) {
            case 0: {
                // Image item
                View view = CameraSupport.inflateLayout(parent, R.layout.item_image, parent, false);
                ImageView icon = (ImageView) com.bumptech.glide.d_2.k(view, R.id.media_image);
                if (icon == null) {
                    String resourceName = view.getResources().getResourceName(R.id.media_image);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                ConstraintLayout root = (ConstraintLayout) view;
                ConstraintImageBinding binding = new ConstraintImageBinding(root, icon);
                // The holder is built from the root view alone; its binding is attached on the
                // next line, before it is returned.
                ImageViewHolder holder = new ImageViewHolder(root);
                holder.binding = binding;
                return holder;
            }
            default: {
                // Status item
                View view = CameraSupport.inflateLayout(parent, R.layout.item_status, parent, false);
                // Same pattern as the other adapters: missingId is set before each lookup, so the
                // throw names the first view that was not found. row_divider is checked for
                // presence only.
                int missingId = R.id.row_divider;
                if (com.bumptech.glide.d_2.k(view, R.id.row_divider) != null) {
                    missingId = R.id.status_first_label;
                    TextView labelFirst = (TextView) com.bumptech.glide.d_2.k(view, R.id.status_first_label);
                    if (labelFirst != null) {
                        missingId = R.id.status_second_label;
                        TextView labelSecond = (TextView) com.bumptech.glide.d_2.k(view, R.id.status_second_label);
                        if (labelSecond != null) {
                            ConstraintTwoTextBinding binding2 = new ConstraintTwoTextBinding((ConstraintLayout) view,
                                    labelFirst, labelSecond);
                            return new StatusViewHolder(this, binding2);
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }}
