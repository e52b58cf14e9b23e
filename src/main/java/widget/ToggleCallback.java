/*
 * A single-method listener, so a lambda can react when the watched view disappears.
 */
package widget;

/** Told when the view it watches has been hidden. */
public interface ToggleCallback {
    void onHidden();
}
