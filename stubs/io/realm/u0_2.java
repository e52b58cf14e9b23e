package io.realm;

import androidx.recyclerview.widget.E0_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Realm's RealmRecyclerViewAdapter (io.realm:android-adapters, minified io.realm.u0_2):
 * a RecyclerView adapter over a result set, redrawn whenever the results change while it is
 * attached to a RecyclerView. a(position) is getItem. The app's adapters bind either
 * RecyclerView.ViewHolder or E0_2 rows; the first passes its holder on to the second.
 */
public abstract class u0_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final v0_2 data;
    /**
     * This stub always listens while attached and redraws every row on a change; Realm's adapter
     * listens only when auto-updating and notifies later changes range by range.
     */
    private final RealmChangeListener listener = results -> notifyDataSetChanged();

    public u0_2(v0_2 data) {
        this.data = data;
    }

    private boolean isDataValid() {
        return data != null && data.isValid();
    }

    @Override
    public int getItemCount() {
        return isDataValid() ? data.size() : 0;
    }

    public Object a(int index) {
        return isDataValid() ? data.get(index) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((E0_2) holder, position);
    }

    /** Overridden by adapters that bind E0_2 rows. */
    public void onBindViewHolder(E0_2 holder, int position) {
        throw new IllegalStateException(getClass().getName() + " binds no rows");
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (isDataValid()) {
            data.addChangeListener(listener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (isDataValid()) {
            data.removeChangeListener(listener);
        }
    }
}
