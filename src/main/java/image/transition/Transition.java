/*
 * Contract for applying a change to a target and reporting a boolean result.
 */
package image.transition;

public abstract interface Transition {
    boolean transition(Object event, EventRule bitmapDrawable);
}
