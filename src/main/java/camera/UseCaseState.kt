/*
 * Plain mutable flags that CameraRuntime reads together when it rebuilds the session.
 */
package camera

/** Whether a use case of the camera is attached to it and whether it is active. */
class UseCaseState {
    var attached: Boolean = false
    var active: Boolean = false
}
