package androidx.recyclerview.widget;

/** Stands in for R8's name of RecyclerView.Adapter, over E0_2 view holders. */
public abstract class b0_2 extends RecyclerView.Adapter<E0_2> {
}
