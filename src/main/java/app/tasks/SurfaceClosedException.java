/*
 * A checked exception that carries the closed surface with its message, so a catcher can tell
 * which surface it was.
 */
package app.tasks;

/** Thrown when a DeferrableSurface is used after it was closed; names the surface. */
public class SurfaceClosedException extends Exception {
    private final DeferrableSurface surface;

    public SurfaceClosedException(String message, DeferrableSurface surface) {
        super(message);
        this.surface = surface;
    }

    public DeferrableSurface getSurface() {
        return surface;
    }
}
