/*
 * An immutable value whose fields are set once in the constructor; min and max are boxed so that
 * they can be null.
 */
package app.zoom;

/** A range option whose unset parts (null min or max, mode 0) are filled from another when configs merge. */
public final class ZoomRange {
    public final Integer min;
    public final Integer max;
    public final int mode;

    public ZoomRange(Integer min, Integer max, int mode) {
        this.min = min;
        this.max = max;
        this.mode = mode;
    }
}
