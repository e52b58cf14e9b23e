/*
 * Base for binder client proxies. A subclass takes a request from obtainData, writes its
 * arguments, then calls transactAndReply and reads the reply it gets back.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: writes the interface token into each request and sends it to
 * the remote binder with a transaction code.
 */
public class BinderProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;
    /** Which merged proxy this instance stands for; kept for the subclasses. */
    public final int kind;

    public BinderProxyBase(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A fresh request parcel that already holds the interface token. */
    protected Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The token goes first because the receiving stub checks it before reading any argument.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends the request and returns the reply after reading a remote exception from it, if any.
     * The request is recycled here; the caller recycles the reply.
     */
    protected Parcel transactAndReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call that blocks until the remote side answers.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // data is recycled on every path, so the caller must not use it afterwards.
            data.recycle();
        }
        return reply;
    }
}
