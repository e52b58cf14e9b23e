package scroller;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

/**
 * Runs one scroller action chosen by action; any value above 2 takes the default branch.
 */
public final class ScrollerTask implements Runnable {
  public final int action;
  public final RecyclerViewFastScroller scroller;

  public ScrollerTask(RecyclerViewFastScroller recyclerViewFastScroller, int action) {
    this.action = action;
    this.scroller = recyclerViewFastScroller;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.action) {
      case 0:
        RecyclerViewFastScroller.i(this.scroller.getPopupTextView(), false);
        return;
      case 1:
        {
          RecyclerViewFastScroller recyclerViewFastScroller = this.scroller;
          ScrollDirection fastScrollDirection = recyclerViewFastScroller.getFastScrollDirection();
          // Reset the handle and place the popup next to the track for the current direction.
          switch (fastScrollDirection) {
            case HORIZONTAL:
              RecyclerViewFastScroller.b(recyclerViewFastScroller).setY(0.0F);
              // The popup sits directly above the track: track at y 500 with a 40-high popup puts
              // it at 460.
              recyclerViewFastScroller.getPopupTextView()
                  .setY(RecyclerViewFastScroller.f(recyclerViewFastScroller).getY()
                      - recyclerViewFastScroller.getPopupTextView().getHeight());
              break;
            case VERTICAL:
              RecyclerViewFastScroller.b(recyclerViewFastScroller).setX(0.0F);
              // The popup sits directly left of the track, offset by its own width instead of its
              // height.
              recyclerViewFastScroller.getPopupTextView()
                  .setX(RecyclerViewFastScroller.f(recyclerViewFastScroller).getX()
                      - recyclerViewFastScroller.getPopupTextView().getWidth());
              break;
            default:
              break;
          }
          // Both deltas are zero, so this call reports a scroll with no movement.
          recyclerViewFastScroller.x0.onScrolled(
              RecyclerViewFastScroller.d(recyclerViewFastScroller), 0, 0);
          return;
        }
      case 2:
        {
          RecyclerViewFastScroller recyclerViewFastScroller = this.scroller;
          // Scale returns to 1 on both axes, whatever it was set to before.
          RecyclerViewFastScroller.b(recyclerViewFastScroller).setScaleX(1.0F);
          RecyclerViewFastScroller.b(recyclerViewFastScroller).setScaleY(1.0F);
          return;
        }
      default:
        {
          // One listener instance, built around this task, is shared by both views so their
          // touches reach the same handler.
          ScrollerTouchListener touchListener = new ScrollerTouchListener(this, 0);
          RecyclerViewFastScroller recyclerViewFastScroller = this.scroller;
          RecyclerViewFastScroller.b(recyclerViewFastScroller).setOnTouchListener(touchListener);
          RecyclerViewFastScroller.f(recyclerViewFastScroller).setOnTouchListener(touchListener);
          return;
        }
    }
  }
}
