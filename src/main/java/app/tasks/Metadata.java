/*
 * An immutable holder of a single flash-state code, fixed at construction and read directly from
 * the public field.
 */
package app.tasks;

/** What a capture result reports about the picture taken; flashState is a CameraSupport readiness code (1 UNKNOWN .. 4 FIRED). */
public final class Metadata {
    public final int flashState;

    public Metadata(int flashState) {
        this.flashState = flashState;
    }
}
