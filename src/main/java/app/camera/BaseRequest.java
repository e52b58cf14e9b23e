/*
 * Abstract use case base whose constructor passes null to the parent constructor.
 */
package app.camera;

public abstract class BaseRequest extends CameraUseCase {

    protected BaseRequest() {
        super(null);
    }
}
