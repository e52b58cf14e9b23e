package androidx.recyclerview.widget;

/**
 * Stands in for R8's name of RecyclerView.AdapterDataObserver: a() onChanged, b() a range
 * changed, c() a range changed with a payload, d() inserted, e() moved (from, to), f() removed,
 * g() the state restoration policy changed. Each does nothing unless overridden.
 */
public abstract class d0_2 extends RecyclerView.AdapterDataObserver {
    public void a() {
    }

    public void b() {
    }

    public void c(int positionStart, int itemCount, Object payload) {
        b();
    }

    public void d(int positionStart, int itemCount) {
    }

    public void e(int fromPosition, int toPosition) {
    }

    public void f(int positionStart, int itemCount) {
    }

    public void g() {
    }

    @Override
    public void onChanged() {
        a();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        b();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        c(positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        d(positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        f(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        e(fromPosition, toPosition);
    }

    @Override
    public void onStateRestorationPolicyChanged() {
        g();
    }
}
