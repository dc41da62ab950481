/*
 * Binder interface for controlling the DFU service, implemented by DfuServiceStub and called
 * through DfuServiceConnector. The boolean setters report whether the change was accepted, and
 * every call may throw RemoteException.
 */
package com.realsil.android.blehub.dfu;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDfuService extends IInterface {

	public boolean isBusy() throws RemoteException;

	/**
	 * packageName is the key under which the service stores callback, one callback per name.
	 */
	public void registerCallback(String packageName, IDfuCallback callback)
			throws RemoteException;

	public void unregisterCallback(String packageName, IDfuCallback callback)
			throws RemoteException;

	public boolean startDfu(String packageName, String address, String filePath)
			throws RemoteException;

	public int getState() throws RemoteException;

	public int getMode() throws RemoteException;

	public boolean setMode(int mode) throws RemoteException;

	public boolean setSecretKey(byte[] array) throws RemoteException;

	public boolean setSpeedControl(boolean en, int speed)
			throws RemoteException;

	public boolean setEnabled(boolean en) throws RemoteException;

}
