/*
 * Binder callback interface for reporting DFU progress, error codes, state codes and speed; every
 * method may throw RemoteException.
 */
package com.realsil.android.blehub.dfu;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDfuCallback extends IInterface {

	public void onProgress(int progress) throws RemoteException;

	public void onError(int error) throws RemoteException;

	public void onStateChanged(int state) throws RemoteException;

	public void onSpeedChanged(int speed) throws RemoteException;
}
