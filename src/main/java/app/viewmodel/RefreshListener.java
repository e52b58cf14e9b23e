/*
 * Realm change listener that, by kind, calls i(this) on firstList, secondList or thirdList of a
 * DataRangeViewModel and schedules that view model's refreshAction on handler3.
 */
package app.viewmodel;

import io.realm.RealmChangeListener;

public final class RefreshListener implements RealmChangeListener {
  public final int kind;
  public final DataRangeViewModel owner;

  public RefreshListener(DataRangeViewModel viewModel, int kind) {
    this.kind = kind;
    this.owner = viewModel;
  }

  @Override
  public final void onChange(Object obj) {
    // Each listener detaches itself, then the refresh is debounced
    switch (this.kind) {
      case 0 :
        this.owner.firstList.i(this);
        this.owner.handler3.removeCallbacks(this.owner.refreshAction);
        // Removing pending callbacks before posting means changes arriving less than 100 ms apart
        // trigger refreshAction only once, 100 ms after the last.
        this.owner.handler3.postDelayed(this.owner.refreshAction, 100L);
        break;
      case 1 :
        this.owner.secondList.i(this);
        this.owner.handler3.removeCallbacks(this.owner.refreshAction);
        this.owner.handler3.postDelayed(this.owner.refreshAction, 100L);
        break;
      default :
        this.owner.thirdList.i(this);
        this.owner.handler3.removeCallbacks(this.owner.refreshAction);
        this.owner.handler3.postDelayed(this.owner.refreshAction, 100L);
        break;
    }
  }
}
