/*
 * Follows the binder stub pattern. A local subclass registers itself under DESCRIPTOR when
 * constructed, and asInterface turns any received IBinder back into an ObjectHandle. That is the
 * same object when the binder is in this process, and a thin Proxy around the binder otherwise.
 */
package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import binder.BinderProxyBase;

/** Local side of an {@link ObjectHandle}: a binder that the remote side can hand back. */
public abstract class ObjectHandleStub extends Binder implements ObjectHandle {

    public ObjectHandleStub() {
        // Registers this object under DESCRIPTOR, so queryLocalInterface on this binder returns it
        // and asInterface can skip building a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * The handle behind a binder: the local object when the binder lives in this process, a proxy
     * otherwise, or null for a null binder.
     */
    public static ObjectHandle asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // For a binder from another process this returns null, so the code falls through to
        // wrapping it in a Proxy.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ObjectHandle) {
            return (ObjectHandle) local;
        }
        return new Proxy(binder);
    }

    /** A handle that lives in another process. */
    private static final class Proxy extends BinderProxyBase implements ObjectHandle {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR, 0);
        }
    }
}
