package androidx.fragment.app;

import android.view.ViewGroup;

/**
 * The app's runnable for a transition effect, kept in the fragment package. Kind 1 (the end of
 * an animation back to start) marks the effect done for each of its operations.
 */
public final class EffectRunnable implements Runnable {
    public final int kind;
    public final TransitionEffect effect;
    public final ViewGroup container;

    public EffectRunnable(int kind, TransitionEffect effect, ViewGroup container) {
        this.kind = kind;
        this.effect = effect;
        this.container = container;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new IllegalStateException("Unknown effect runnable kind " + kind);
        }
        for (K0_2 operation : effect.operations) {
            operation.c(effect);
        }
    }
}
