/*
 * Binds to DfuService as soon as it is built, and forwards each call to the bound IDfuService.
 * This class only ever sets service to null, during unbind. Every wrapper checks it first and
 * returns -1 for int queries, or false otherwise, when it is null or the remote call throws
 * RemoteException. release, also reached from finalize, drops the listener and unbinds, and after
 * that the wrappers keep returning those defaults. The constants are the state and error codes
 * that GattCallback and the service use.
 */
package com.realsil.android.blehub.dfu;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.util.Log;

public class DfuServiceConnector {
	IDfuService service;
	/**
	 * connection also serves as the lock in unbindService, and callback is the object that
	 * unbindService unregisters from the service.
	 */
	private final ServiceConnection connection = new DfuServiceConnection(this);
	RealsilDfuCallbackStub callback = new DfuCallbackAdapter(this);
	private Context context;
	DfuEventListener listener;
	private BluetoothAdapter adapter;

	/**
	 * State codes run from STATE_BASE (256) up to STATE_DFU_STARTED (269). GattCallback compares
	 * dfuState with 258 and 261, which are STATE_DISCOVERING and STATE_CONNECTED.
	 */
	public static final int STATE_BASE = 256;

	/*
	 * 表示正在扫描MESH bearerlow能力的设备
	 */
	public static final int STATE_COUNTING = 256;

	/*
	 * 表示正在连接到远程设备
	 */
	public static final int STATE_CONNECTING = 257;

	/*
	 * 表示正在发现设备远程服务
	 */
	public static final int STATE_DISCOVERING = 258;

	/*
	 * 表示正在发送OTA升级包
	 */
	public static final int STATE_UPGRADING = 259;

	/*
	 * 表示OTA结束后，给远程设备发送重启指令
	 */
	public static final int STATE_KICKING = 260;

	/*
	 * 表示连接成功
	 */
	public static final int STATE_CONNECTED = 261;

	/*
	 * DFU异常登出
	 */
	public static final int STATE_ABNORMAL = 262;
	/*
	 * DFU完成,重新扫描最新MAC地址的远程设备
	 */
	public static final int STATE_RECONNECTING = 263;
	/*
	 * DFU完成,重连设备建立成功
	 */
	public static final int STATE_RECONNECTED = 264;
	/**
	 * 表示找到对应的OTA Target设备
	 */
	public static final int STATE_FOUND_TARGET = 265;
	/*
	 * 表示正在扫描OTA Tartget设备
	 */
	public static final int STATE_FINDING_TARGET = 266;
	/*
	 * 表示DFU worker停止
	 */
	public static final int STATE_DFU_STOPPED = 267;
	/*
	 * 表示项闪设备发送寻找AP的广播
	 */
	public static final int STATE_SEND_MESH_PROV_BEACON = 268;
	/*
	 * 
	 * 表示DFU开始
	 */
	public static final int STATE_DFU_STARTED = 269;

	public static final int PROGRESS_VALID = 0x200;
	public static final int ERROR_VALID = 0x2FF;

	/*
	 * 表示DFU 错误机制支持错误组成
	 */
	public static final int DFU_INTERNAL_ERROR = 0x400;

	/**
	 * GattCallback ORs a GATT status into DFU_INTERNAL_ERROR or into this value, so status 8
	 * becomes 0x408 or 0x808.
	 */
	public static final int DFU_BG_CONNECTION_ERROR = 0x800;

	/**
	 * The BG_ codes below are 0x101 to 0x106, which are the numbers 257 to 262, the same values as
	 * STATE_CONNECTING through STATE_ABNORMAL.
	 */
	public static final int BG_ERROR_BASE = 0x100;

	/*
	 * 以下表示实际错误
	 */
	public static final int BG_FILE_INVALID_STATE = BG_ERROR_BASE | 1;
	public static final int BG_DEVICE_PREPARE_FAILED = BG_ERROR_BASE | 2;
	public static final int BG_DEVICE_REBOOT_ERROR = BG_ERROR_BASE | 3;

	/**
	 * 设备处于错误的job状态
	 */
	public static final int BG_DEVICE_WRONG_JOB_STATE = BG_ERROR_BASE | 4;

	/**
	 * 设备已经处于OTA状态
	 */
	public static final int BG_DEVICE_IN_OTA_STATE = BG_ERROR_BASE | 5;

	public static final int BG_SERVICE_NOT_FOUND = BG_ERROR_BASE | 6;

	public final static byte BGDFU_FILE_APP_BULK = 0x01;
	public final static byte BGDFU_FILE_FLASH_BULK = 0x02;
	public final static byte BGDFU_FILE_APP = 0x03;
	public final static byte BGDFU_FILE_FLASH = 0x04;
	public final static byte CSR_COMPID_FILE_APP = 0x05;
	public final static byte CSR_COMPID_FILE_FLASH = 0x06;

	public final static int NORMAL_MODE = 0x00; // 仅发送Wear镜像
	public final static int ENCRYPTION_MODE = 0x01; // 发送加密Wear镜像

	/**
	 * Returns false without binding when either argument is null. Otherwise it builds a connector,
	 * which binds at once, and returns true, but the caller gets no reference to that instance.
	 */
	public static boolean create(Context context, DfuEventListener listener) {
		if (context == null || listener == null) {
			return false;
		}

		new DfuServiceConnector(context, listener);
		return true;
	}

	DfuServiceConnector(Context context, DfuEventListener listener) {

		this.context = context;
		this.listener = listener;
		this.adapter = BluetoothAdapter.getDefaultAdapter();
		bindService();
	}

	private boolean bindService() {
		final Intent intent = new Intent(context, DfuService.class);
		intent.setAction(IDfuService.class.getName());
		context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

		return true;
	}

	private void unbindService() {
		// Locking on connection lets only one caller unbind. Clearing service before unbinding
		// makes the wrappers fall back to their defaults. The binding is dropped even before
		// the service has connected; a second unbind throws and is ignored.
		synchronized (connection) {
			if (service != null) {
				try {
					service.unregisterCallback(DfuServiceConnector.class.getName(), callback);
					service = null;
				} catch (Exception e) {
				}
			}
			try {
				context.unbindService(connection);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The adapter state is read on each call, so Bluetooth turned off after construction is
	 * noticed. Only STATE_ON counts, so turning on or turning off reports false.
	 */
	private boolean isBluetoothEnabled() {
		return adapter.getState() == BluetoothAdapter.STATE_ON;
	}

	/**
	 * Collecting the connector unregisters the callback and unbinds, unless release already did
	 * so.
	 */
	@Override
	public void finalize() {
		release();
	}

	/**
	 * A second call does nothing more: service is already null and the binding is gone.
	 */
	public void release() {
		listener = null;
		unbindService();
	}

	/**
	 * -1 lies outside the state range 256 to 269, so it marks an unbound or unreachable service
	 * rather than a real state.
	 */
	public int getState() {
		if (service != null) {
			try {
				return service.getState();
			} catch (RemoteException e) {
				Log.e("DfuServiceConnector", "Stack:"
						+ Log.getStackTraceString(new Throwable()));
				return -1;
			}
		}

		return -1;
	}

	/**
	 * 获取DFU运行模式接口
	 * 
	 * @return DFU运行模式
	 */
	public int getMode() {
		if (service != null) {
			try {
				return service.getMode();
			} catch (RemoteException e) {
				Log.e("DfuServiceConnector", "Stack:"
						+ Log.getStackTraceString(new Throwable()));
				return -1;
			}
		}

		return -1;
	}

	/**
	 * 获取DFU Worker当面状态
	 * 
	 * @return 处于DFU过程中，返回true；否则，返回false
	 */
	public boolean isBusy() {
		if (service != null) {
			try {
				return service.isBusy();
			} catch (RemoteException e) {
				Log.e("DfuServiceConnector", "Stack:"
						+ Log.getStackTraceString(new Throwable()));
				return false;
			}
		}

		return false;
	}

	/**
	 * The service side refuses while busy and accepts only a 32-byte key, and both cases come back
	 * as false.
	 */
	public boolean setSecretKey(byte[] array) {
		if (service != null) {
			try {
				return service.setSecretKey(array);
			} catch (RemoteException e) {
				Log.e("DfuServiceConnector", "Stack:"
						+ Log.getStackTraceString(new Throwable()));
				return false;
			}
		}

		return false;
	}

	/**
	 * When en is false the service leaves the old rate in place, because PacketDelayTimer ignores
	 * setRate while it is disabled.
	 */
	public boolean setSpeedControl(boolean en, int speed) {
		Log.d("DfuServiceConnector", "setSpeedControl en =" + en + ",speed ="
				+ speed);
		if (service != null) {
			try {
				return service.setSpeedControl(en, speed);
			} catch (RemoteException e) {
				Log.e("DfuServiceConnector", "Stack:"
						+ Log.getStackTraceString(new Throwable()));
				return false;
			}
		}

		return false;
	}

	public boolean setEnabled(boolean en) {
		if (service != null) {
			try {
				return service.setEnabled(en);
			} catch (RemoteException e) {
				Log.e("DfuServiceConnector", "Stack:"
						+ Log.getStackTraceString(new Throwable()));
				return false;
			}
		}

		return false;
	}

	public boolean setMode(int mode) {
		if (service != null) {
			try {
				return service.setMode(mode);
			} catch (RemoteException e) {
				Log.e("DfuServiceConnector", "Stack:"
						+ Log.getStackTraceString(new Throwable()));
				return false;
			}
		}

		return false;
	}

	/**
	 * Also requires the adapter to be STATE_ON. It passes this class's name as the package name,
	 * the same key that unbindService uses when it unregisters callback.
	 */
	public boolean startDfu(String address, String filePath) {
		if (service != null && isBluetoothEnabled()) {
			try {
				return service.startDfu(DfuServiceConnector.class.getName(), address, filePath);
			} catch (RemoteException e) {
				Log.e("DfuServiceConnector", "Stack:"
						+ Log.getStackTraceString(new Throwable()));
				return false;
			}
		}
		
		isBluetoothEnabled();
		return false;
	}
}
