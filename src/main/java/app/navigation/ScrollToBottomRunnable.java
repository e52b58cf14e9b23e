/*
 * Scrolls the history fragment's scroll view to its end, and every mode does the same thing. It is
 * posted to the view, so the scroll runs after the code that added content has returned.
 */
package app.navigation;

import android.view.View;

public final class ScrollToBottomRunnable implements Runnable {

    public final int mode;
    public final AbstractHistoryFragment owner;

    public ScrollToBottomRunnable(AbstractHistoryFragment host, int mode) {
        this.mode = mode;
        this.owner = host;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                owner.binding.scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case 1:
                owner.binding.scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            default:
                owner.binding.scrollView.fullScroll(View.FOCUS_DOWN);
                break;
        }
    }
}
