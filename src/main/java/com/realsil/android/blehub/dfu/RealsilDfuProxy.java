/*
 * Caller side of the DFU service binder interface, used when the service object is not local. Each
 * method obtains a request parcel and a reply parcel, writes the descriptor token and its
 * arguments in order, and makes a blocking transact with its call code. It then rethrows any
 * exception the remote side reported, reads the result, and recycles both parcels in a finally
 * block. Codes and argument order must match the switch in RealsilDfuStub.onTransact.
 */
package com.realsil.android.blehub.dfu;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class RealsilDfuProxy implements IDfuService {
    /**
     * The remote service binder; every call goes through it, and asBinder returns it.
     */
    private IBinder remote;

    RealsilDfuProxy(IBinder remote) {
        super();
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public boolean setSpeedControl(boolean enabled, int speedInKbps) throws RemoteException {
        boolean res;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Calling with true and 100 writes the token, then 1, then 100. Stub case 7 reads the
            // flag before the speed, so swapping these writes would swap the values.
            data.writeInterfaceToken("com.realsil.android.blehub.dfu.IRealsilDfu");
            data.writeInt(enabled ? 1 : 0);
            data.writeInt(speedInKbps);
            // Flags 0 makes the call two-way, so transact waits for the service to fill the reply.
            this.remote.transact(7, data, reply, 0);
            // Rethrows an exception the service wrote into the reply. The int is read only after
            // this because the stub writes the no-exception header first.
            reply.readException();
            // The service sends booleans as ints; any non-zero value counts as true.
            res = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }

        return res;
    }

    @Override
    public boolean setEnabled(boolean enabled) throws RemoteException {
        boolean res;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.realsil.android.blehub.dfu.IRealsilDfu");
            data.writeInt(enabled ? 1 : 0);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            res = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }

        return res;
    }

    @Override
    public boolean startDfu(String address, String dat, String bin) throws RemoteException {
        boolean res;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.realsil.android.blehub.dfu.IRealsilDfu");
            // The three strings go in the order the stub reads them: address, dat, bin.
            data.writeString(address);
            data.writeString(dat);
            data.writeString(bin);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            res = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }

        return res;
    }

    @Override
    public int getState() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.realsil.android.blehub.dfu.IRealsilDfu");
            this.remote.transact(5, data, reply, 0);
            reply.readException();
            // Returning inside try still runs the finally block, so the parcels are recycled after
            // the int has been read.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void registerCallback(String callbackName, IDfuCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.realsil.android.blehub.dfu.IRealsilDfu");
            data.writeString(callbackName);
            // A null callback is sent as a null binder, which the stub's call to
            // RealsilDfuCallbackStub.asInterface turns back into null.
            IBinder binder = null;
            if (callback != null) {
                binder = callback.asBinder();
            }

            data.writeStrongBinder(binder);
            this.remote.transact(9, data, reply, 0);
            // Nothing is returned, so the reply holds only the exception header.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getMode() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.realsil.android.blehub.dfu.IRealsilDfu");
            this.remote.transact(8, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean setMode(int mode) throws RemoteException {
        boolean res;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.realsil.android.blehub.dfu.IRealsilDfu");
            data.writeInt(mode);
            this.remote.transact(6, data, reply, 0);
            reply.readException();
            res = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }

        return res;
    }

    @Override
    public boolean setSecretKey(byte[] key) throws RemoteException {
        boolean res;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.realsil.android.blehub.dfu.IRealsilDfu");
            // The stub rebuilds the array with createByteArray, the reading counterpart of
            // writeByteArray.
            data.writeByteArray(key);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            res = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }

        return res;
    }

    @Override
    public void unregisterCallback(String callbackName, IDfuCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.realsil.android.blehub.dfu.IRealsilDfu");
            data.writeString(callbackName);
            IBinder binder = null;
            if (callback != null) {
                binder = callback.asBinder();
            }

            data.writeStrongBinder(binder);
            // Only the code differs from registerCallback's 9; the name and binder are written the
            // same way.
            this.remote.transact(10, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isBusy() throws RemoteException {
        boolean res;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.realsil.android.blehub.dfu.IRealsilDfu");
            // Only the token is sent; stub case 2 answers with the busy flag as an int.
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            res = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }

        return res;
    }
}
