/*
 * Implements IDfuService by reading and writing fields on the DfuService it was built with. Each
 * setter returns false while isBusy() is true. isBusy and startDfu go through serviceRef, so when
 * serviceRef is null isBusy reports false and startDfu fails.
 */
package com.realsil.android.blehub.dfu;

import android.os.IBinder;
import android.util.Log;

class DfuServiceStub extends RealsilDfuStub implements IBinder {
	final DfuService service;
	private DfuService serviceRef;
	
	DfuServiceStub(DfuService service, DfuService serviceRef){
		this.service = service;
		this.serviceRef = serviceRef;
	}
   
	private DfuService getService() {
		if (serviceRef != null) {
			return serviceRef;
		}
		
		return null;
	}

	@Override
	public boolean setSpeedControl(boolean enable, int speed) {
		
		// The timer is enabled before its rate is set because PacketDelayTimer.setRate does
		// nothing while disabled. So enable true with speed 500 applies 500, while enable false
		// keeps the old rate.
		if (isBusy())
			return false;
		
		service.delayTimer.setEnabled(enable);
		service.delayTimer.setRate(speed);
		return true;
	}
	
	@Override
	public boolean setEnabled(boolean enable) {
		if (isBusy())
			return false;
		
		service.dfuEnabled = enable;
		return true;
	}

	/**
	 * DFU 一键升级方法
	 * 
	 * @param packageName
	 *            Android 包名
	 * @param address
	 *            升级对端设备地址
	 * @param filePath
	 *            升级文件路径
	 */
	@Override
	public boolean startDfu(String packageName, String address, String filePath) {
		DfuService dfuService = getService();
		if (dfuService == null)
			return false;

		return dfuService.startDfu(packageName, address, filePath);
	}
	
	@Override
	public int getState() {
		return service.dfuState;
	}

	@Override
	public void registerCallback(String packageName, IDfuCallback callback) {
		// Null callbacks are ignored. callbackMap holds one callback per package name, and
		// unregistering removes that key whatever callback is mapped to it.
		if (callback != null) {
			service.callbacks.register(callback);
			service.callbackMap.put(packageName, callback);
		}
	}

	@Override
	public int getMode() {
		return service.mode;
	}

	@Override
	public boolean setMode(int mode) {
		if (isBusy())
			return false;
		
		// Only 0x00 and 0x01 pass, which are DfuServiceConnector.NORMAL_MODE and ENCRYPTION_MODE.
		if (mode != 0x00 && mode != 0x01) {
			return false;
		}
		
		service.mode = mode;
		return true;
	}

	@Override
	public boolean setSecretKey(byte[] array) {
		if (isBusy())
			return false;
		
		int secretKeyLen = 32;
		
		// Exactly 32 bytes are required. The bytes go into the service's existing secretKey array,
		// as many as that array holds, rather than replacing the array.
		if (array.length != secretKeyLen) {
			Log.e(DfuService.TAG, "set secret key error, the secret key length is not right, current length is: " 
					+ array.length + "want length is: " + secretKeyLen);
			return false;
		}
		
		System.arraycopy(array, 0, service.secretKey, 0, service.secretKey.length);
		
		Log.d(DfuService.TAG, "set secret success");
		
		return true;
	}

	@Override
	public void unregisterCallback(String packageName, IDfuCallback callback) {
		if (callback != null) {
			service.callbacks.unregister(callback);
			service.callbackMap.remove(packageName);
		}
	}


	@Override
	public boolean isBusy() {
		DfuService service = getService();
		if(service == null)
			return false;
		
		return service.isBusy();
	}
}
