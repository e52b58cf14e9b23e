/*
 * Transition that leaves the target untouched and returns false. It also holds shared singletons
 * of itself and its factory.
 */
package image.transition;

public final class NoTransition implements Transition {
    public static final NoTransition NO_TRANSITION = new NoTransition();
    public static final NoTransitionFactory NO_TRANSITION_FACTORY = new NoTransitionFactory();

    @Override // image.transition.Transition
    public final boolean transition(Object event, EventRule bitmapDrawable) {
        return false;
    }
}
