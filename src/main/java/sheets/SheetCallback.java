/*
 * Adjusts a bottom sheet's top padding and the window's status-bar appearance on every slide and
 * every state change. Both callbacks go through update, which compares the sheet's top edge with
 * the status-bar inset captured at construction. Insets that change later are not picked up by an
 * existing callback. setWindow may be called at any time, and the padding is applied to the stored
 * sheet view, not to the view the behavior passes in.
 */
package sheets;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps an edge-to-edge bottom sheet clear of the status bar (as Material's EdgeToEdgeCallback):
 * once the sheet reaches the top of the screen its content is padded by the status bar's height,
 * and the status bar icons follow the sheet while it covers them.
 */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final View sheet;
    private final int topInset;
    private final int initialPaddingTop;
    private Window window;
    private boolean lightStatusBarOriginally;

    public SheetCallback(View sheet, WindowInsetsCompat insets) {
        this.sheet = sheet;
        this.topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        // Read before any update runs, so it is the sheet's own padding and the status-bar inset
        // is never added twice.
        this.initialPaddingTop = sheet.getPaddingTop();
    }

    /** The window whose status bar follows the sheet; null leaves the status bar alone. */
    public void setWindow(Window window) {
        // Returning early for the same window avoids re-reading the appearance from a bar this
        // callback may already have changed.
        if (this.window == window) {
            return;
        }
        this.window = window;
        if (window != null) {
            // Captured once per window. update ORs it back in, so a bar that started light stays
            // light after the sheet leaves it.
            lightStatusBarOriginally = WindowCompat.getInsetsController(window, window.getDecorView()).isAppearanceLightStatusBars();
        }
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        update(bottomSheet);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        update(bottomSheet);
    }

    private void update(View bottomSheet) {
        boolean underStatusBar = bottomSheet.getTop() < topInset;
        // Example: with topInset 24 and initial padding 8, a sheet top of 10 gives padding 8 + 24
        // − 10 = 22, and a top of 0 gives 32. Any top of 24 or more restores 8.
        sheet.setPadding(sheet.getPaddingLeft(), underStatusBar ? initialPaddingTop + topInset - bottomSheet.getTop() : initialPaddingTop,
                sheet.getPaddingRight(), sheet.getPaddingBottom());
        if (window != null) {
            WindowCompat.getInsetsController(window, window.getDecorView())
                    .setAppearanceLightStatusBars(underStatusBar || lightStatusBarOriginally);
        }
    }
}
