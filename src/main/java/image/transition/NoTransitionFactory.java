/*
 * Factory returning the shared no-op transition for every data source.
 */
package image.transition;

public final class NoTransitionFactory implements TransitionFactory {
    @Override // image.transition.TransitionFactory
    public final Transition build(int dataSource) {
        return NoTransition.NO_TRANSITION;
    }
}
