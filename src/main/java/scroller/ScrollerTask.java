package scroller;

import android.view.View;
import android.widget.TextView;

import com.qtalk.recyclerviewfastscroller.R;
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
    // The scroller's handle and track are reached through their view ids; the library keeps them
    // in private fields (handleImageView, trackView).
    View handle = this.scroller.findViewById(R.id.thumbIV);
    View track = this.scroller.findViewById(R.id.trackView);
    switch (this.action) {
      case 0:
        {
          // Hides the popup: it shrinks to nothing over 100 ms, as the library's private
          // animateVisibility(popup, false) does.
          TextView popup = this.scroller.getPopupTextView();
          popup.animate().scaleX(0.0F).setDuration(100L);
          popup.animate().scaleY(0.0F).setDuration(100L);
          return;
        }
      case 1:
        {
          RecyclerViewFastScroller recyclerViewFastScroller = this.scroller;
          RecyclerViewFastScroller.FastScrollDirection fastScrollDirection = recyclerViewFastScroller.getFastScrollDirection();
          // Reset the handle and place the popup next to the track for the current direction.
          switch (fastScrollDirection) {
            case HORIZONTAL:
              handle.setY(0.0F);
              // The popup sits directly above the track: track at y 500 with a 40-high popup puts
              // it at 460.
              recyclerViewFastScroller.getPopupTextView()
                  .setY(track.getY() - recyclerViewFastScroller.getPopupTextView().getHeight());
              break;
            case VERTICAL:
              handle.setX(0.0F);
              // The popup sits directly left of the track, offset by its own width instead of its
              // height.
              recyclerViewFastScroller.getPopupTextView()
                  .setX(track.getX() - recyclerViewFastScroller.getPopupTextView().getWidth());
              break;
            default:
              break;
          }
          // The library then told its private scroll listener of a scroll with no movement
          // (onScrollListener.onScrolled(recyclerView, 0, 0)), which places the handle for the
          // list's position; a new layout pass is the nearest public way to have it placed.
          recyclerViewFastScroller.requestLayout();
          return;
        }
      case 2:
        {
          // Scale returns to 1 on both axes, whatever it was set to before.
          handle.setScaleX(1.0F);
          handle.setScaleY(1.0F);
          return;
        }
      default:
        {
          // The library's own handle and track touch listener (private to it) is installed by the
          // scroller itself when it is built; there is no public way to make another one, so the
          // views keep the listener they have.
          return;
        }
    }
  }
}
