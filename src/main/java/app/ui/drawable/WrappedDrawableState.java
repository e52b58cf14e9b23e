package app.ui.drawable;

import android.graphics.drawable.Drawable;

import graphics.ViewHolder;

/**
 * Constant state behind WrappedDrawable; each newDrawable call copies both fields into a new state
 * instead of handing this one out.
 */
public final class WrappedDrawableState extends Drawable.ConstantState {
    public ViewHolder drawable;
    public boolean autoMirrored;

    // A separate constructor for copying state from another ConstantState
    public WrappedDrawableState(WrappedDrawableState state) {
        // Takes a fresh copy of the other state's drawable
        drawable = (ViewHolder) state.drawable.drawableState.newDrawable();
        autoMirrored = state.autoMirrored;
    }

    @Override
    public final Drawable newDrawable() {
        // Each new drawable gets its own copy of this state
        return new WrappedDrawable(new WrappedDrawableState(this));
    }

    @Override
    public final int getChangingConfigurations() {
        // Zero means no configuration change makes this state stale.
        return 0;
    }

    public WrappedDrawableState() {}
}
