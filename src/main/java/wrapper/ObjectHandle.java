/*
 * DESCRIPTOR is the interface token that ObjectHandleStub registers and later looks up to
 * recognize a handle living in this process.
 */
package wrapper;

import android.os.IInterface;

/** An object handed across a binder call as an opaque handle. */
public interface ObjectHandle extends IInterface {
    String DESCRIPTOR = "wrapper.ObjectHandle";
}
