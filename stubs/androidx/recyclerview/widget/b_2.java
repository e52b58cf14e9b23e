package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for R8's name of RecyclerView's AdapterHelper (package-private in the library): the
 * queue of pending adapter updates (c), the kinds queued so far as bits (a), j() makes one
 * update, i() tells whether any is pending.
 */
public final class b_2 {
    public int a;
    public final List<Object> c = new ArrayList<>();

    /** One queued update: cmd is 1 add, 2 remove, 4 update, 8 move. */
    public static final class UpdateOp {
        public final int cmd;
        public final int positionStart;
        public final int itemCount;
        public final Object payload;

        UpdateOp(int cmd, int positionStart, int itemCount, Object payload) {
            this.cmd = cmd;
            this.positionStart = positionStart;
            this.itemCount = itemCount;
            this.payload = payload;
        }
    }

    public UpdateOp j(Object payload, int cmd, int positionStart, int itemCount) {
        // A new op is made on every call and nothing is queued, whereas AdapterHelper reuses ops
        // from a pool.
        return new UpdateOp(cmd, positionStart, itemCount, payload);
    }

    public boolean i() {
        return !c.isEmpty();
    }
}
