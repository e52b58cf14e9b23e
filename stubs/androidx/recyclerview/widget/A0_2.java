package androidx.recyclerview.widget;

/** Stands in for R8's name of RecyclerView.State, as handed to k0_2.f(); state is the real one. */
public final class A0_2 {
    public final RecyclerView.State state;

    public A0_2(RecyclerView.State state) {
        this.state = state;
    }
}
