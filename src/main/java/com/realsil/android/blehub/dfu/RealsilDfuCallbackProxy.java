/*
 * Turns each callback event into a binder transaction to the remote object: the transaction code
 * names the event, and the single int after the interface token carries its value.
 */
package com.realsil.android.blehub.dfu;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy of a callback in another process. Codes match RealsilDfuCallbackStub.
 */
class RealsilDfuCallbackProxy implements IDfuCallback {
    private IBinder remote;

    RealsilDfuCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * A synchronous call with flags 0: reply.readException rethrows an exception raised on the
     * other side, and both parcels are recycled in finally whether or not the transaction
     * succeeded.
     */
    private void call(int code, int value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.realsil.android.blehub.dfu.IRealsilDfuCallback");
            data.writeInt(value);
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onSpeedChanged(int speed) throws RemoteException {
        call(1, speed);
    }

    @Override
    public void onStateChanged(int state) throws RemoteException {
        call(2, state);
    }

    @Override
    public void onProgress(int progress) throws RemoteException {
        call(3, progress);
    }

    @Override
    public void onError(int error) throws RemoteException {
        call(4, error);
    }
}
