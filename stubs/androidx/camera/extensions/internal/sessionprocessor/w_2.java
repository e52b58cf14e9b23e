package androidx.camera.extensions.internal.sessionprocessor;

/**
 * Stand-in for CameraX's extension session processor base (R8 name w_2; camera-extensions is not
 * served here). No vendor extensions exist here, so none is ever made; callers only name the type.
 */
public abstract class w_2 {
}
