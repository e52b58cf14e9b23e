/*
 * A client-side binder proxy for two remote queries. Each query writes a handle, a name, an int
 * and a second handle into a parcel, and reads one handle back from the reply. Parcel creation and
 * the transaction come from BinderProxyBase. The two methods differ only in transaction code, 3 or
 * 2, and each code must match the operation the remote side expects for this payload.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxyBase;
import parcelutil.ParcelCodec;
import wrapper.ObjectHandle;
import wrapper.ObjectHandleStub;

public final class ResourceCallbackProxy extends BinderProxyBase {

    public final ObjectHandle queryWithCallbackAndFallback(ObjectHandleStub iObjectWrapper, String name, int value, ObjectHandleStub iObjectWrapper2) throws RemoteException {
        Parcel data = obtainData();
        // Field order is the wire format: the remote side reads the fields in this same sequence,
        // so reordering the writes breaks the call.
        ParcelCodec.writeStrongInterface(data, iObjectWrapper);
        data.writeString(name);
        data.writeInt(value);
        ParcelCodec.writeStrongInterface(data, iObjectWrapper2);
        Parcel reply = transactAndReply(data, 3);
        ObjectHandle asInterface = ObjectHandleStub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read out of it.
        reply.recycle();
        return asInterface;
    }

    public final ObjectHandle queryWithCallback(ObjectHandleStub iObjectWrapper, String name, int value, ObjectHandleStub iObjectWrapper2) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, iObjectWrapper);
        data.writeString(name);
        data.writeInt(value);
        ParcelCodec.writeStrongInterface(data, iObjectWrapper2);
        // Same payload as queryWithCallbackAndFallback, but transaction code 2 selects a different
        // remote operation.
        Parcel reply = transactAndReply(data, 2);
        ObjectHandle asInterface = ObjectHandleStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public ResourceCallbackProxy(IBinder iBinder, String descriptor, int kind) {
        super(iBinder, descriptor, kind);
    }
}
