package androidx.transition;

/**
 * Stands in for R8's name of androidx.transition.Transition as the app uses it: Y is the
 * duration in ms (-1 keeps each part's own), b() adds a target view id.
 */
public abstract class d_2 extends TransitionSet {
    public long Y = -1;

    public d_2 b(int targetId) {
        addTarget(targetId);
        return this;
    }

    @Override
    protected void runAnimators() {
        if (Y >= 0) {
            setDuration(Y);
        }
        super.runAnimators();
    }
}
