/*
 * A client-side binder proxy issuing four transactions, with codes 7, 4, 8 and 2. Each transaction
 * writes a handle and a name, followed by a boolean and a long, an int, or an int and a second
 * handle. Each method reads a single handle from the reply and recycles the reply. Every code must
 * match the remote operation that reads that exact field sequence.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxyBase;
import parcelutil.ParcelCodec;
import wrapper.ObjectHandle;
import wrapper.ObjectHandleStub;

public final class ResourceProxy extends BinderProxyBase {

    public final ObjectHandle queryWithTimeout(ObjectHandleStub iObjectWrapper, String name, boolean flag, long timeout) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, iObjectWrapper);
        data.writeString(name);
        // The flag is sent as an int, 1 for true and 0 for false, which the remote side must
        // decode the same way.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(timeout);
        // Code 7 is used only by this method.
        Parcel reply = transactAndReply(data, 7);
        ObjectHandle asInterface = ObjectHandleStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public final ObjectHandle queryByName(ObjectHandleStub iObjectWrapper, String name, int value) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, iObjectWrapper);
        data.writeString(name);
        data.writeInt(value);
        // queryByName and queryFirst send identical payloads and differ only in transaction code,
        // 4 versus 2.
        Parcel reply = transactAndReply(data, 4);
        ObjectHandle asInterface = ObjectHandleStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public final ObjectHandle queryWithFallback(ObjectHandleStub iObjectWrapper, String name, int value, ObjectHandleStub iObjectWrapper2) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, iObjectWrapper);
        data.writeString(name);
        data.writeInt(value);
        ParcelCodec.writeStrongInterface(data, iObjectWrapper2);
        // Same fields as ResourceCallbackProxy's methods, but sent under code 8.
        Parcel reply = transactAndReply(data, 8);
        ObjectHandle asInterface = ObjectHandleStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public final ObjectHandle queryFirst(ObjectHandleStub iObjectWrapper, String name, int value) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, iObjectWrapper);
        data.writeString(name);
        data.writeInt(value);
        // Code 2 here belongs to this proxy's binder, which is separate from code 2 in
        // ResourceCallbackProxy.
        Parcel reply = transactAndReply(data, 2);
        ObjectHandle asInterface = ObjectHandleStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public ResourceProxy(IBinder iBinder, String descriptor, int kind) {
        super(iBinder, descriptor, kind);
    }
}
