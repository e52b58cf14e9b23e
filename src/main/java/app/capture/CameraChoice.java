/*
 * Names a camera by lens facing only; DEFAULT is one shared back-camera choice.
 */
package app.capture;

/** Which camera to use (as CameraX's CameraSelector): the lens facing, 1 for back and 0 for front. */
public final class CameraChoice {
    /** The back camera. */
    public static final CameraChoice DEFAULT = new CameraChoice(1);

    public final int lensFacing;

    public CameraChoice(int lensFacing) {
        // Any int is accepted, because the constructor does no check.
        this.lensFacing = lensFacing;
    }
}
