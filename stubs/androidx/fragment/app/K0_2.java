package androidx.fragment.app;

import androidx.core.app.SharedElementCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for R8's name of SpecialEffectsController.Operation: the fragment an operation moves
 * (c) and the effects still running for it; c(effect) marks one effect done, and when none is
 * left the operation completes and its completion listeners run.
 */
public class K0_2 {
    public final Target c;
    public final Set<Object> effects = new LinkedHashSet<>();
    public final List<Runnable> completionListeners = new ArrayList<>();
    public boolean complete;

    public K0_2(Fragment fragment) {
        this.c = new Target(fragment);
    }

    public void c(Object effect) {
        effects.remove(effect);
        if (effects.isEmpty() && !complete) {
            complete = true;
            for (Runnable listener : new ArrayList<>(completionListeners)) {
                listener.run();
            }
        }
    }

    /** The operation's fragment, with the shared-element callbacks the fragment package keeps. */
    public static final class Target {
        public final Fragment fragment;

        public Target(Fragment fragment) {
            this.fragment = fragment;
        }

        public SharedElementCallback getEnterTransitionCallback() {
            return fragment.getEnterTransitionCallback();
        }
    }
}
