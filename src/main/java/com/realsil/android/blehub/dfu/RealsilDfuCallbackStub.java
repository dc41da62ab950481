/*
 * Receiving side of the DFU callback binder interface. The constructor attaches the object under
 * the callback descriptor, asInterface hands back either that local object or a proxy, and
 * onTransact unpacks each incoming call code into one of the four abstract callback methods that a
 * subclass implements.
 */
package com.realsil.android.blehub.dfu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RealsilDfuCallbackStub extends Binder implements IDfuCallback {
    public RealsilDfuCallbackStub() {
        super();
        this.attachInterface(this, "com.realsil.android.blehub.dfu.IRealsilDfuCallback");
    }

    /**
     * Returns the object itself when the binder lives in this process, so calls skip parceling; a
     * null binder gives null, and any other binder is wrapped in RealsilDfuCallbackProxy.
     */
    public static IDfuCallback asInterface(IBinder binder) {
        IDfuCallback result;
        if(binder == null) {
            result = null;
        }
        else {
            IInterface localInterface = binder.queryLocalInterface("com.realsil.android.blehub.dfu.IRealsilDfuCallback");
            if((localInterface != null) && ((localInterface instanceof IDfuCallback))) {
                result = ((IDfuCallback)localInterface);
            }
            else {
                result = new RealsilDfuCallbackProxy(binder);
            }
        }

        return result;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 4 are the wire contract with the sender. Each carries one int after the
        // descriptor, and enforceInterface throws on a parcel written for another descriptor.
        switch(code) {
            case 1: {
                data.enforceInterface("com.realsil.android.blehub.dfu.IRealsilDfuCallback");
                this.onSpeedChanged(data.readInt());
                break;
            }
            case 2: {
                data.enforceInterface("com.realsil.android.blehub.dfu.IRealsilDfuCallback");
                this.onStateChanged(data.readInt());
                break;
            }
            case 3: {
                data.enforceInterface("com.realsil.android.blehub.dfu.IRealsilDfuCallback");
                this.onProgress(data.readInt());
                break;
            }
            case 4: {
                data.enforceInterface("com.realsil.android.blehub.dfu.IRealsilDfuCallback");
                this.onError(data.readInt());
                break;
            }
            // The framework's interface-descriptor query is answered with the descriptor alone,
            // returning before any no-exception header is written.
            case 1598968902: {
                reply.writeString("com.realsil.android.blehub.dfu.IRealsilDfuCallback");
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }

        reply.writeNoException();
        return true;
    }
}
