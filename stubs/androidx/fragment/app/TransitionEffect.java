package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's transition effect, kept in the fragment package: a seekable transition (controller)
 * run by transitionImpl for some operations.
 */
public class TransitionEffect {
    public final Impl transitionImpl;
    public Object controller;
    public final List<K0_2> operations = new ArrayList<>();

    public TransitionEffect(Impl transitionImpl) {
        this.transitionImpl = transitionImpl;
    }

    /** Runs a seekable transition back to its start, then calls onDone. */
    public interface Impl {
        void animateToStart(Object controller, Runnable onDone);
    }
}
