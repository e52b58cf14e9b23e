package scroller;

import app.typeparse.LogWarner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b0_2;
import androidx.recyclerview.widget.d0_2;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.view.tree.ViewSupport;

import observer.ChangeHandler;

/**
 * The target's class follows type: 0 LayoutHolder, 1 RecyclerView, 2 ChangeHandler, 3 or higher
 * LogWarner. A mismatched pair throws ClassCastException on the first cast.
 */
public final class RecyclerDataObserver extends d0_2 {
  public final Object target;
  public final int type;

  public RecyclerDataObserver(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

  // Schedules processing of pending adapter updates.
  public void requestUpdate() {
    // When D1, u0 and t0 all hold, j0 is posted for the next animation frame. Otherwise B0 is set
    // and a layout is requested.
    if (RecyclerView.D1 && ((RecyclerView) this.target).u0) {
      RecyclerView recyclerView = (RecyclerView) this.target;
      if (recyclerView.t0) {
        WeakHashMap weakHashMap = ViewSupport.viewMap;
        recyclerView.postOnAnimation(recyclerView.j0);
        return;
      }
    }
    ((RecyclerView) this.target).B0 = true;
    ((RecyclerView) this.target).requestLayout();
  }

  @Override // androidx.recyclerview.widget.d0_2
  public final void a() {
    switch (this.type) {
      case 0:
        ((LayoutHolder) this.target).layout.state = 0;
        break;
      case 1:
        ((RecyclerView) this.target).k(null);
        RecyclerView recyclerView = (RecyclerView) this.target;
        recyclerView.f1.f = true;
        recyclerView.a0(true);
        if (!((RecyclerView) this.target).f0.i()) {
          ((RecyclerView) this.target).requestLayout();
        }
        break;
      case 2:
        ((ChangeHandler) this.target).notifyChanged(true);
        break;
      default:
        ((LogWarner) this.target).refresh();
        break;
    }
  }

  @Override // androidx.recyclerview.widget.d0_2
  public void b() {
    switch (this.type) {
      case 2:
        a();
        break;
      case 3:
        ((LogWarner) this.target).refresh();
        break;
    }
  }

  @Override // androidx.recyclerview.widget.d0_2
  public void c(int i, int i2, Object obj) {
    switch (this.type) {
      case 1:
        ((RecyclerView) this.target).k(null);
        androidx.recyclerview.widget.b_2 helper = ((RecyclerView) this.target).f0;
        // A count below 1 queues nothing and schedules no update.
        if (i2 < 1) {
          helper.getClass();
          break;
        } else {
          ArrayList arrayList = (ArrayList) helper.c;
          // The entry is queued with op code 4, and the same bit is OR'd into helper.a, which
          // gathers every kind queued so far.
          arrayList.add(helper.j(obj, 4, i, i2));
          helper.a |= 4;
          // Only the first queued entry schedules an update; later ones reuse the pass already
          // scheduled.
          if (arrayList.size() == 1) {
            requestUpdate();
            break;
          }
        }
        break;
      case 2:
        a();
        break;
      case 3:
        ((LogWarner) this.target).refresh();
        break;
      default:
        // Type 0 falls through to the base implementation.
        super.c(i, i2, obj);
        break;
    }
  }

  @Override // androidx.recyclerview.widget.d0_2
  public void d(int i, int i2) {
    switch (this.type) {
      case 1:
        ((RecyclerView) this.target).k(null);
        androidx.recyclerview.widget.b_2 helper = ((RecyclerView) this.target).f0;
        if (i2 < 1) {
          helper.getClass();
          break;
        } else {
          ArrayList arrayList = (ArrayList) helper.c;
          // Op code 1 is used for this callback.
          arrayList.add(helper.j(null, 1, i, i2));
          helper.a |= 1;
          if (arrayList.size() == 1) {
            requestUpdate();
            break;
          }
        }
        break;
      case 2:
        a();
        break;
      case 3:
        ((LogWarner) this.target).refresh();
        break;
    }
  }

  @Override // androidx.recyclerview.widget.d0_2
  public void e(int i, int i2) {
    switch (this.type) {
      case 1:
        ((RecyclerView) this.target).k(null);
        androidx.recyclerview.widget.b_2 helper = ((RecyclerView) this.target).f0;
        helper.getClass();
        // Equal positions queue nothing; this callback does not check a count.
        if (i != i2) {
          ArrayList arrayList = (ArrayList) helper.c;
          arrayList.add(helper.j(null, 8, i, i2));
          helper.a |= 8;
          if (arrayList.size() == 1) {
            requestUpdate();
            break;
          }
        }
        break;
      case 2:
        a();
        break;
      case 3:
        ((LogWarner) this.target).refresh();
        break;
    }
  }

  @Override // androidx.recyclerview.widget.d0_2
  public final void f(int i, int i2) {
    switch (this.type) {
      case 0:
        ((LayoutHolder) this.target).layout.state = 0;
        break;
      case 1:
        ((RecyclerView) this.target).k(null);
        androidx.recyclerview.widget.b_2 helper = ((RecyclerView) this.target).f0;
        if (i2 < 1) {
          helper.getClass();
          break;
        } else {
          ArrayList arrayList = (ArrayList) helper.c;
          // Op code 2 is used for this callback.
          arrayList.add(helper.j(null, 2, i, i2));
          helper.a |= 2;
          if (arrayList.size() == 1) {
            requestUpdate();
            break;
          }
        }
        break;
      case 2:
        a();
        break;
      default:
        ((LogWarner) this.target).refresh();
        break;
    }
  }

  @Override // androidx.recyclerview.widget.d0_2
  public void g() {
    switch (this.type) {
      case 1:
        // Only type 1 reacts, and only when e0 is set and the adapter n0_3 exists and can restore
        // state.
        if (((RecyclerView) this.target).e0 != null) {
          b0_2 adapter = ((RecyclerView) this.target).n0_3;
          if (adapter != null && adapter.canRestoreState()) {
            ((RecyclerView) this.target).requestLayout();
            break;
          }
        }
        break;
    }
  }
}
