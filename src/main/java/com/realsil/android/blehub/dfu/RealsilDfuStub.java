/*
 * Service side of the DFU binder interface. A subclass implements the IDfuService methods, the
 * constructor attaches the object under the service descriptor, and asInterface picks a local
 * object or a RealsilDfuProxy. onTransact decodes each call code, invokes the matching method and
 * writes the reply. For codes 1 to 10 the reply starts with the no-exception header, followed by
 * the result as an int for the methods that return one.
 */
package com.realsil.android.blehub.dfu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RealsilDfuStub extends Binder implements IDfuService {

    public RealsilDfuStub() {
        attachInterface(this, "com.realsil.android.blehub.dfu.IRealsilDfu");
    }

    /**
     * A binder from this process is cast back to the service object, so calls are direct; a null
     * binder yields null, and any other binder is wrapped in RealsilDfuProxy.
     */
    public static IDfuService asInterface(IBinder binder) {
        IDfuService result;
        if(binder == null) {
            result = null;
        }
        else {
            IInterface localInterface = binder.queryLocalInterface("com.realsil.android.blehub.dfu.IRealsilDfu");
            if((localInterface != null) && ((localInterface instanceof IDfuService))) {
                result = ((IDfuService)localInterface);
            }
            else {
                result = new RealsilDfuProxy(binder);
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
        boolean handled = false;
        String descriptor = "com.realsil.android.blehub.dfu.IRealsilDfu";
        // Each case first checks the descriptor token with enforceInterface, which throws if the
        // caller wrote another one. Only then does it read the arguments, in the order
        // RealsilDfuProxy wrote them.
        switch(code) {
            case 1: {
                data.enforceInterface(descriptor);
                // Java evaluates the three readString calls left to right, so they take address,
                // dat and bin in that order.
                int result = this.startDfu(data.readString(), data.readString(), data.readString()) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                handled = true;
                break;
            }
            case 2: {
                data.enforceInterface(descriptor);
                // Booleans go back as 1 or 0; the proxy treats any non-zero int as true.
                int result = this.isBusy() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                handled = true;
                break;
            }
            case 3: {
                data.enforceInterface(descriptor);
                // createByteArray returns null when the proxy wrote a null array.
                int result = this.setSecretKey(data.createByteArray()) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                handled = true;
                break;
            }
            case 4: {
                data.enforceInterface(descriptor);
                int result = this.setEnabled(data.readInt() != 0) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                handled = true;
                break;
            }
            case 5: {
                data.enforceInterface(descriptor);
                int result = this.getState();
                reply.writeNoException();
                reply.writeInt(result);
                handled = true;
                break;
            }
            case 6: {
                data.enforceInterface(descriptor);
                int result = this.setMode(data.readInt()) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                handled = true;
                break;
            }
            case 7: {
                data.enforceInterface(descriptor);
                // The flag is read into a local before the speed, matching the proxy's write order
                // of flag first, then speed.
                boolean enabled = data.readInt() != 0;
                int result = this.setSpeedControl(enabled, data.readInt()) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                handled = true;
                break;
            }
            case 8: {
                data.enforceInterface(descriptor);
                int result = this.getMode();
                reply.writeNoException();
                reply.writeInt(result);
                handled = true;
                break;
            }
            case 9: {
                data.enforceInterface(descriptor);
                // The callback binder is wrapped through RealsilDfuCallbackStub.asInterface, so an
                // in-process callback is used directly and a null binder gives a null callback.
                this.registerCallback(data.readString(), RealsilDfuCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                handled = true;
                break;
            }
            case 10: {
                data.enforceInterface(descriptor);
                this.unregisterCallback(data.readString(), RealsilDfuCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                handled = true;
                break;
            }
            case 1598968902: {
                // Answers the framework's descriptor query with the descriptor string and no
                // exception header.
                reply.writeString(descriptor);
                handled = true;
                break;
            }
            default: {
                // Unknown codes go to Binder.onTransact, whose result becomes the return value.
                handled = super.onTransact(code, data, reply, flags);
            }
        }

        return handled;
    }
}
