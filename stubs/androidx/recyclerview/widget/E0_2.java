package androidx.recyclerview.widget;

import android.view.View;

/** Stands in for R8's name of RecyclerView.ViewHolder. */
public class E0_2 extends RecyclerView.ViewHolder {
    public E0_2(View itemView) {
        super(itemView);
    }
}
