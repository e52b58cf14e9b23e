/*
 * An InstanceConstructor that throws Gson's JsonIOException with message on every call, so a class
 * that can't be built fails only when an instance is requested. reason is stored alongside and not
 * read by construct.
 */
package holders;

import com.google.gson.JsonIOException;

import reflect.InstanceConstructor;

/** An instance factory that fails with the reason no instance could be made. */
public final class ErrorFactory implements InstanceConstructor {
    public final String message;
    /** Which check failed: 3 no usable constructor, 4 constructor not accessible. */
    public final int reason;

    public ErrorFactory(String message, int reason) {
        this.message = message;
        this.reason = reason;
    }

    @Override
    public Object construct() {
        throw new JsonIOException(message);
    }
}
