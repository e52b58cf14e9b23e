package scroller;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d0_2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

import observer.ChangeHandler;

/**
 * The target's class follows type: 0 RecyclerViewFastScroller, 1 RecyclerView, 2 ChangeHandler,
 * 3 or higher TabLayoutMediator. A mismatched pair throws ClassCastException on the first cast.
 */
public final class RecyclerDataObserver extends d0_2 {
  public final Object target;
  public final int type;

  public RecyclerDataObserver(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

  // Schedules processing of pending adapter updates. RecyclerView's own observer queued the
  // change in its private AdapterHelper (mAdapterHelper) and posted its private update runnable
  // (mUpdateChildViewsRunnable) or set mAdapterUpdateDuringMeasure; a new layout pass is the
  // public call that makes the RecyclerView take the adapter's changes.
  public void requestUpdate() {
    ((RecyclerView) this.target).requestLayout();
  }

  // The fast scroller's own observer cleared its private previousTotalVisibleItem so the handle
  // is sized again; a new layout pass of the scroller is the nearest public call.
  private void resetScroller() {
    ((RecyclerViewFastScroller) this.target).requestLayout();
  }

  // TabLayoutMediator's private observer rebuilt the tabs from the pager's adapter
  // (populateTabsFromPagerAdapter); attaching the mediator again does that publicly.
  private void repopulateTabs() {
    TabLayoutMediator mediator = (TabLayoutMediator) this.target;
    mediator.detach();
    mediator.attach();
  }

  @Override // androidx.recyclerview.widget.d0_2
  public final void a() {
    switch (this.type) {
      case 0:
        resetScroller();
        break;
      case 1:
        // The whole data set changed (RecyclerView's private processDataSetCompletelyChanged and
        // mState.mStructureChanged): the RecyclerView lays its children out again.
        requestUpdate();
        break;
      case 2:
        ((ChangeHandler) this.target).notifyChanged(true);
        break;
      default:
        repopulateTabs();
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
        repopulateTabs();
        break;
    }
  }

  @Override // androidx.recyclerview.widget.d0_2
  public void c(int i, int i2, Object obj) {
    switch (this.type) {
      case 1:
        // The range change was queued in RecyclerView's private AdapterHelper; a count below 1
        // changes nothing.
        if (i2 >= 1) {
          requestUpdate();
        }
        break;
      case 2:
        a();
        break;
      case 3:
        repopulateTabs();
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
        // The range change was queued in RecyclerView's private AdapterHelper; a count below 1
        // changes nothing.
        if (i2 >= 1) {
          requestUpdate();
        }
        break;
      case 2:
        a();
        break;
      case 3:
        repopulateTabs();
        break;
    }
  }

  @Override // androidx.recyclerview.widget.d0_2
  public void e(int i, int i2) {
    switch (this.type) {
      case 1:
        // The move was queued in RecyclerView's private AdapterHelper; equal positions move
        // nothing.
        if (i != i2) {
          requestUpdate();
        }
        break;
      case 2:
        a();
        break;
      case 3:
        repopulateTabs();
        break;
    }
  }

  @Override // androidx.recyclerview.widget.d0_2
  public final void f(int i, int i2) {
    switch (this.type) {
      case 0:
        resetScroller();
        break;
      case 1:
        // The range change was queued in RecyclerView's private AdapterHelper; a count below 1
        // changes nothing.
        if (i2 >= 1) {
          requestUpdate();
        }
        break;
      case 2:
        a();
        break;
      default:
        repopulateTabs();
        break;
    }
  }

  @Override // androidx.recyclerview.widget.d0_2
  public void g() {
    switch (this.type) {
      case 1:
        // Only type 1 reacts, and only when the adapter exists and can restore state (the
        // adapter's package-private canRestoreState(), read here from its public policy).
        // RecyclerView also required a pending saved state (its private mPendingSavedState);
        // a layout pass with nothing to restore does no harm.
        RecyclerView.Adapter adapter = ((RecyclerView) this.target).getAdapter();
        if (adapter != null) {
          RecyclerView.Adapter.StateRestorationPolicy policy = adapter.getStateRestorationPolicy();
          boolean canRestore = policy == RecyclerView.Adapter.StateRestorationPolicy.ALLOW
              || (policy == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                  && adapter.getItemCount() > 0);
          if (canRestore) {
            ((RecyclerView) this.target).requestLayout();
          }
        }
        break;
    }
  }
}
