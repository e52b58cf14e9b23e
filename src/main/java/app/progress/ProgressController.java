/*
 * Toggles one view's visibility to show or hide progress.
 */
package app.progress;

import android.view.View;

/** Shows and hides a screen's progress indicator. */
public final class ProgressController {
    private final View progressView;

    public ProgressController(View progressView) {
        this.progressView = progressView;
    }

    public void show() {
        progressView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        progressView.setVisibility(View.GONE);
    }
}
