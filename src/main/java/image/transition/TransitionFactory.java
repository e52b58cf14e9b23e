/*
 * Contract that picks a Transition for an integer data-source code.
 */
package image.transition;

public abstract interface TransitionFactory {
    Transition build(int dataSource);
}
