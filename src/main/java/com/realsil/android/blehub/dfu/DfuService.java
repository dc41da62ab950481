/*
 * Drives one firmware update as blocking steps on a worker thread. startDfu loads the image, then
 * initOta, prepareTransfer and performTransfer must run in that order, each relying on the link or
 * target address the step before left behind. Every wait polls a volatile flag in 100 ms slices on
 * gattLock, writeLock or scanLock. This class only clears those flags, so they are set from
 * outside by code given this service, such as its GATT and scan callbacks. A wait ends when its
 * flag turns true, when errorState turns nonzero or after TIMEOUT, and a failure surfaces as
 * DfuException.
 */
package com.realsil.android.blehub.dfu;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Runs one firmware update at a time on an OtaThread and reports to the registered callbacks.
 * Process states (dfuState): 257 started, 258 entering OTA mode on the normal-mode device, 259
 * scanning for the OTA target, 260 connecting to it, 261 sending the image, 262 image activated.
 * Control point: requests are {opcode, ...}, responses are notified as {0x10, opcode, status}, status
 * 1 meaning success. Opcodes: 1 start (image size uint32 LE, byte sum uint16 LE), 2 receive image
 * (the image follows on the packet characteristic), 3 validate, 4 activate and reset, 5 reset.
 */
public class DfuService extends Service {
	static final String TAG = "DfuService";

	static final UUID CLIENT_CHARACTERISTIC_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	static final UUID OTA_ENTRY_SERVICE_UUID = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");
	static final UUID OTA_ENTRY_FALLBACK_SERVICE_UUID = UUID.fromString("0000d0ff-3c17-d293-8e48-14fe2e4da212");
	static final UUID OTA_ENTRY_CHARACTERISTIC_UUID = UUID.fromString("0000ffd1-0000-1000-8000-00805f9b34fb");
	static final UUID DFU_SERVICE_UUID = UUID.fromString("00006287-3c17-d293-8e48-14fe2e4da212");
	static final UUID CONTROL_POINT_UUID = UUID.fromString("00006487-3c17-d293-8e48-14fe2e4da212");
	static final UUID IMAGE_PACKET_UUID = UUID.fromString("00006387-3c17-d293-8e48-14fe2e4da212");

	static final byte[] resetCommand = new byte[1];
	/**
	 * Each write to the packet characteristic carries at most this many image bytes, so a
	 * 1000-byte image takes 50 writes.
	 */
	private static final int PACKET_SIZE = 20;
	/**
	 * Milliseconds allowed for each wait: connection, write, notification, disconnect and the scan
	 * for the OTA target.
	 */
	private static final long TIMEOUT = 10000;

	int mode;
	volatile int dfuState = 257;
	boolean dfuEnabled;
	final byte[] secretKey = new byte[32];
	/**
	 * Paces the packet loop in performTransfer: each packet write sits between markStart and
	 * waitDelay.
	 */
	final PacketDelayTimer delayTimer = new PacketDelayTimer(PACKET_SIZE, 10000, false);
	final RemoteCallbackList<IDfuCallback> callbacks = new RemoteCallbackList<IDfuCallback>();
	/**
	 * Keyed by the caller's package name; startDfu refuses a package with no entry here.
	 */
	final Map<String, IDfuCallback> callbackMap = new HashMap<String, IDfuCallback>();
	/**
	 * Set by startDfu and reported by isBusy; while it is true, further startDfu calls are
	 * refused.
	 */
	volatile boolean otaRunning;
	OtaThread otaThread;
	final Handler handler = new DfuServiceHandler(this);

	/**
	 * A nonzero errorState aborts every wait in waitFor and becomes the DfuException's code;
	 * connect resets it to 0.
	 */
	volatile int errorState, connectionState, bytesSent;
	int imageSizeInBytes, lastProgress;
	volatile boolean connectionStateChanged, disconnected, notificationsEnabled, notificationReceived,
			readCompleted, writeCompleted, writeSucceeded, allBytesSent;
	/**
	 * The last control-point notification; request reads it once notificationReceived turns true.
	 */
	volatile byte[] notificationValue;
	final Object gattLock = new Object(), readLock = new Object(), writeLock = new Object();
	BluetoothGattCharacteristic otaEntryCharacteristic, controlPointCharacteristic, imagePacketCharacteristic;
	private final GattCallback gattCallback = new GattCallback(this);
	BluetoothGatt bluetoothGatt;
	private byte[] image;

	volatile boolean scanning, targetFound;
	final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	final BluetoothAdapter.LeScanCallback scanCallback = new DfuScanCallback(this);
	final Object scanLock = new Object();
	/**
	 * prepareTransfer connects to targetDeviceAddress, which no method here assigns, so it holds
	 * what the scan recorded for the found target.
	 */
	String deviceAddress, targetDeviceName, targetDeviceAddress;

	@Override
	public IBinder onBind(Intent intent) {
		return new DfuServiceStub(this, this);
	}

	/**
	 * Two upper-case hex digits per byte, negative bytes included: {0x0A, (byte) 0xFF} gives
	 * "0AFF".
	 */
	static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) sb.append(String.format("%02X", b));
		return sb.toString();
	}

	boolean isBusy() {
		return otaRunning;
	}

	/**
	 * Refuses while busy, for a caller not registered under packageName, a malformed address or a
	 * file that cannot be read. The update itself runs on an OtaThread started by message 1.
	 */
	boolean startDfu(String packageName, String address, String filePath) {
		if (otaRunning || callbackMap.get(packageName) == null || !BluetoothAdapter.checkBluetoothAddress(address)
				|| filePath == null || !new File(filePath).isFile())
			return false;
		try (DataInputStream in = new DataInputStream(new FileInputStream(filePath))) {
			// The whole file is read into memory at the size its length reports, cast to int;
			// readFully throws IOException if fewer bytes can be read.
			image = new byte[(int) new File(filePath).length()];
			in.readFully(image);
		} catch (IOException e) {
			Log.e(TAG, "read image error: " + e);
			return false;
		}
		// The address and size are stored before otaRunning is set and message 1 is posted, so the
		// worker finds them ready; state 257 is reported before the thread runs.
		deviceAddress = address;
		imageSizeInBytes = image.length;
		otaRunning = true;
		setState(257);
		handler.sendEmptyMessage(1);
		return true;
	}

	/** Message codes: 2 process state, 3 error, 4 success, 5 progress. */
	void notifyCallbacks(int code, int value) {
		// beginBroadcast and finishBroadcast must pair; a RemoteException from one callback is
		// logged and the loop moves on to the next.
		int n = callbacks.beginBroadcast();
		for (int i = 0; i < n; i++) {
			IDfuCallback callback = callbacks.getBroadcastItem(i);
			try {
				// DfuCallbackAdapter reads each callback name as the event below.
				if (code == 2) callback.onProgress(value);
				else if (code == 3) callback.onSpeedChanged(value);
				else if (code == 4) callback.onStateChanged(value);
				else if (code == 5) callback.onError(value);
			} catch (RemoteException e) {
				Log.e(TAG, "callback error: " + e);
			}
		}
		callbacks.finishBroadcast();
	}

	private void setState(int state) {
		// The field is written before the message is posted, so dfuState already holds the new
		// state when the message is handled.
		dfuState = state;
		handler.obtainMessage(2, state, 0).sendToTarget();
	}

	/** Asks the normal-mode device to reboot into OTA mode, then scans for the OTA target. */
	void initOta() throws DfuException {
		setState(258);
		connect(deviceAddress);
		// {1} on the entry characteristic is the reboot request; cleanup then waits up to TIMEOUT
		// for the device to drop the link and closes it before the scan begins.
		writeCommand(bluetoothGatt, otaEntryCharacteristic, new byte[] {1});
		cleanup();
		setState(259);
		// Cleared before scanning, so a result from an earlier run can't end this wait.
		targetFound = false;
		scanLeDevice(true);
		// The scan period runs on the handler's clock, like ScanStopTask's.
		long end = SystemClock.uptimeMillis() + TIMEOUT;
		synchronized (scanLock) {
			while (!targetFound && SystemClock.uptimeMillis() < end) pause(scanLock);
		}
		// Stops the scan only if it is still running; the ScanStopTask posted with the same delay
		// may already have ended it.
		if (scanning) scanLeDevice(false);
		if (!targetFound)
			throw new DfuException("OTA target not found", DfuServiceConnector.BG_DEVICE_REBOOT_ERROR);
	}

	void prepareTransfer() throws DfuException {
		setState(260);
		connect(targetDeviceAddress);
	}

	void performTransfer() throws DfuException {
		setState(261);
		// Notifications must be on before any request, because request waits for the control
		// point's notified reply.
		BluetoothGattDescriptor cccd = controlPointCharacteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_UUID);
		// Cleared before the descriptor write, so only the confirmation of this write ends the
		// wait.
		notificationsEnabled = false;
		if (cccd == null || !bluetoothGatt.setCharacteristicNotification(controlPointCharacteristic, true))
			throw new DfuException("notifications not supported", 263);
		cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		bluetoothGatt.writeDescriptor(cccd);
		waitFor(gattLock, () -> notificationsEnabled);

		// The start request carries the size as four little-endian bytes and the low 16 bits of
		// the byte sum: a 1000-byte image sends E8 03 00 00, and a sum of 70000 (0x11170) sends 70
		// 11.
		int sum = 0;
		for (byte b : image) sum += b & 0xFF;
		int size = imageSizeInBytes;
		request(new byte[] {1, (byte) size, (byte) (size >> 8), (byte) (size >> 16), (byte) (size >> 24),
				(byte) sum, (byte) (sum >> 8)}, DfuServiceConnector.BG_DEVICE_WRONG_JOB_STATE);
		// Opcode 2 is written without waiting for a notification; the image packets follow at
		// once.
		writeCommand(bluetoothGatt, controlPointCharacteristic, new byte[] {2});
		bytesSent = 0;
		lastProgress = -1;
		// An empty image skips the loop and goes straight to validation.
		allBytesSent = size == 0;
		// Neither bytesSent nor allBytesSent changes inside this loop, so it advances only as they
		// are updated from outside; at bytesSent 980 of 1000 the slice is bytes 980 to 999, at 995
		// it is the last 5.
		while (!allBytesSent) {
			delayTimer.markStart();
			writeCommand(bluetoothGatt, imagePacketCharacteristic,
					Arrays.copyOfRange(image, bytesSent, Math.min(size, bytesSent + PACKET_SIZE)));
			delayTimer.waitDelay();
		}
		// A refused validation ends the update with BG_FILE_INVALID_STATE before anything is
		// activated.
		request(new byte[] {3}, DfuServiceConnector.BG_FILE_INVALID_STATE);

		// The target resets after activation: that disconnect is no error in state 262.
		setState(262);
		writeCommand(bluetoothGatt, controlPointCharacteristic, new byte[] {4});
		// Success is posted only after the reset disconnect has been awaited and the link closed.
		cleanup();
		handler.obtainMessage(4, 1, 0).sendToTarget();
	}

	/**
	 * Sends a control-point command and checks the notified reply: it must be at least three
	 * bytes, echo the opcode at index 1 and carry status 1 at index 2, so {0x10, 1, 1} accepts a
	 * start request and {0x10, 1, 2} throws with the given error code.
	 */
	private void request(byte[] command, int error) throws DfuException {
		notificationReceived = false;
		writeCommand(bluetoothGatt, controlPointCharacteristic, command);
		waitFor(gattLock, () -> notificationReceived);
		byte[] response = notificationValue;
		if (response.length < 3 || response[1] != command[0] || response[2] != 1)
			throw new DfuException("opcode " + command[0] + " refused", error);
	}

	/**
	 * Blocks until the write completes; a null link or characteristic, or a write the stack won't
	 * start, throws before any wait, and writeCompleted is cleared first so an earlier write's
	 * completion can't satisfy this one.
	 */
	void writeCommand(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value)
			throws DfuException {
		if (gatt == null || characteristic == null)
			throw new DfuException("not connected", DfuServiceConnector.DFU_BG_CONNECTION_ERROR);
		writeCompleted = false;
		characteristic.setValue(value);
		if (!gatt.writeCharacteristic(characteristic))
			throw new DfuException("write not started", DfuServiceConnector.DFU_INTERNAL_ERROR | BluetoothGatt.GATT_FAILURE);
		waitFor(writeLock, () -> writeCompleted);
	}

	/** Connects and waits for service discovery; GattCallback picks the characteristics by dfuState. */
	private void connect(String address) throws DfuException {
		// Every link flag is cleared, so the wait below reacts only to this connection.
		errorState = 0;
		connectionState = 0;
		connectionStateChanged = false;
		disconnected = false;
		bluetoothGatt = bluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, gattCallback);
		waitFor(gattLock, () -> connectionStateChanged);
		// Only a connectionState of -3 counts as connected; any other reported state throws.
		if (connectionState != -3)
			throw new DfuException("connection failed", DfuServiceConnector.DFU_BG_CONNECTION_ERROR);
	}

	/** Waits on lock until done, an error is recorded or the timeout passes. */
	private void waitFor(Object lock, BooleanSupplier done) throws DfuException {
		// errorState is checked again after the loop, so a recorded error throws even when done
		// became true at the same moment.
		long end = System.currentTimeMillis() + TIMEOUT;
		synchronized (lock) {
			while (!done.getAsBoolean() && errorState == 0) {
				if (System.currentTimeMillis() >= end)
					throw new DfuException("timeout", DfuServiceConnector.DFU_BG_CONNECTION_ERROR);
				pause(lock);
			}
		}
		if (errorState != 0)
			throw new DfuException("GATT error", errorState);
	}

	/**
	 * Waits at most 100 ms, so every loop rechecks its condition and deadline even without a
	 * notify; an interrupt sets the thread's flag again instead of being dropped.
	 */
	private static void pause(Object lock) {
		try {
			lock.wait(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Closes only the given link; bluetoothGatt stays set unless it is that same link.
	 */
	void handleRetry(BluetoothGatt gatt, int error) {
		Log.d(TAG, "retry after error " + error);
		terminate(gatt);
	}

	/** Waits for the target to drop the link, then closes it. */
	void cleanup() {
		// A target that never disconnects costs the full TIMEOUT, after which the link is closed
		// anyway without an error.
		long end = System.currentTimeMillis() + TIMEOUT;
		synchronized (gattLock) {
			while (!disconnected && System.currentTimeMillis() < end) pause(gattLock);
		}
		terminate(bluetoothGatt);
	}

	/**
	 * Null is ignored; the field is cleared only when the closed link is the current one, so later
	 * writeCommand calls then throw "not connected".
	 */
	private void terminate(BluetoothGatt gatt) {
		if (gatt == null)
			return;
		gatt.disconnect();
		gatt.close();
		if (gatt == bluetoothGatt) bluetoothGatt = null;
	}

	void notifyError(int error) {
		Log.e(TAG, "DFU error: " + error);
		// The link is closed before message 3 is posted, so the error reaches the callbacks with
		// no connection left open.
		terminate(bluetoothGatt);
		handler.obtainMessage(3, error, 0).sendToTarget();
	}

	void onPacketWritten() {
		// The long multiply keeps bytesSent * 100 from overflowing on large images; 250 of 1000
		// bytes gives 25, and a value is posted only when it differs from lastProgress.
		int progress = (int) (bytesSent * 100L / imageSizeInBytes);
		if (progress != lastProgress) {
			lastProgress = progress;
			handler.obtainMessage(5, progress, 0).sendToTarget();
		}
	}

	void scanLeDevice(boolean enable) {
		// scanning is set before the scan starts and cleared before it stops, so initOta can tell
		// whether a stop is still needed; every start also posts its own ScanStopTask.
		scanning = enable;
		if (enable) {
			handler.postDelayed(new ScanStopTask(this), TIMEOUT);
			bluetoothAdapter.startLeScan(scanCallback);
		} else {
			bluetoothAdapter.stopLeScan(scanCallback);
		}
	}
}
