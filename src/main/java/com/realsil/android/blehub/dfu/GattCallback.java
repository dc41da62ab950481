/*
 * Turns Android GATT callbacks into fields on DfuService and wakes the thread waiting on the
 * matching monitor. gattLock covers connection, discovery, descriptor and notification events,
 * readLock covers reads and writeLock covers writes. Each signal sets its flag inside the lock
 * before notifyAll, so a waiter that tests the flag also sees a signal sent before it began
 * waiting. Failures are stored in errorState, mostly as DFU_INTERNAL_ERROR or
 * DFU_BG_CONNECTION_ERROR ORed with the GATT status. connectionState becomes -2 on connect, -3
 * once the needed characteristics are found, and 0 on disconnect.
 */
package com.realsil.android.blehub.dfu;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.util.Arrays;

class GattCallback extends BluetoothGattCallback {
	final DfuService service;

	GattCallback(DfuService service) {
		this.service = service;
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		// Byte 0 is read as the response type and byte 1 as the request opcode, and only type 0x10
		// goes further.
		int responseType = characteristic.getIntValue(
				BluetoothGattCharacteristic.FORMAT_UINT8, 0);
		int requestOpCode = characteristic.getIntValue(
				BluetoothGattCharacteristic.FORMAT_UINT8, 1);

		Log.d(DfuService.TAG, "onCharacteristicChanged: " + "responseType = "
				+ responseType + ", " + "requestOpCode = " + requestOpCode);

		if (responseType != 0x10) {
			return;
		}

		// Opcode 7 notifications are logged and dropped without waking anyone.
		if (requestOpCode == 7) {
			Log.d(DfuService.TAG,
					"we do not wait for connection parameters notification, value: "
							+ Arrays.toString(characteristic.getValue()));
			return;
		}

		// The value is stored before the flag is set, so a woken waiter reads this notification's
		// bytes.
		service.notificationValue = characteristic.getValue();

		synchronized (service.gattLock) {
			service.notificationReceived = true;
			service.gattLock.notifyAll();
		}
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		Log.d(DfuService.TAG, "onCharacteristicWrite(): status = " + status);

		// A failed read still sets readCompleted, so only errorState tells failure apart; status 5
		// gives 0x405.
		if (status != BluetoothGatt.GATT_SUCCESS) {
			service.errorState = DfuServiceConnector.DFU_INTERNAL_ERROR | status;
			Log.e(DfuService.TAG, "Characteristic read error: "
					+ service.errorState);
		}

		synchronized (service.readLock) {
			service.readCompleted = true;
			service.readLock.notifyAll();
		}
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			service.writeSucceeded = true;
			if (DfuService.IMAGE_PACKET_UUID.equals(characteristic
					.getUuid())) {
				// bytesSent grows by each packet's length. For example, 50 writes of 20 bytes
				// against an imageSizeInBytes of 1000 make allBytesSent true on the 50th write,
				// since the test is exact equality.
				service.bytesSent += characteristic.getValue().length;
				Log.d(DfuService.TAG, "onCharacteristicWrite(): mBytesSent = "
						+ service.bytesSent + "; Total mImageSizeInBytes = "
						+ service.imageSizeInBytes);
				service.allBytesSent = (service.bytesSent == service.imageSizeInBytes);
				service.onPacketWritten();
			}
		} else {
			// GATT_FAILURE never reaches errorState: on the image packet it clears writeSucceeded,
			// and elsewhere it is only logged. Other statuses become DFU_INTERNAL_ERROR | status
			// and leave writeSucceeded as it was.
			if (status == BluetoothGatt.GATT_FAILURE) {
				Log.e(DfuService.TAG, "Characteristic write error: " + status);// print
																						// Gatt
																						// status
				if (DfuService.IMAGE_PACKET_UUID.equals(characteristic
						.getUuid())) {
					service.writeSucceeded = false;
					Log.e(DfuService.TAG, "write image packet error:" + status
							+ " please retry.");// print Gatt status
				}
			} else {
				service.errorState = DfuServiceConnector.DFU_INTERNAL_ERROR | status;
				Log.e(DfuService.TAG, "Characteristic write error: "
						+ service.errorState);
			}
		}

		synchronized (service.writeLock) {
			service.writeCompleted = true;
			service.writeLock.notifyAll();
		}
	}

	@Override
	public void onConnectionStateChange(final BluetoothGatt gatt,
			final int status, final int newState) {
		Log.v(DfuService.TAG,
				"onConnectionStateChange: status = " + status
						+ ",newState = " + newState);

		if (status == BluetoothGatt.GATT_SUCCESS) {
			switch (newState) {
			case BluetoothProfile.STATE_CONNECTED:
				Log.d(DfuService.TAG, "STATE_CONNECTED");
				service.connectionState = -2;
				// A successful start of discovery returns without notifying, so
				// onServicesDiscovered wakes the waiter instead.
				boolean ret = gatt.discoverServices();
				Log.d(DfuService.TAG,
						"onConnectionStateChange: "
								+ "Attempting to start service discovery..."
								+ (ret ? "succeed" : "failed"));
				if (!ret) {
					// If discovery cannot start, errorState becomes 258 and control falls through
					// to the notify below.
					service.errorState = 258;
				} else {
					return;
				}

				break;

			case BluetoothProfile.STATE_DISCONNECTED:
				Log.d(DfuService.TAG, "STATE_DISCONNECTED");
				// On this branch status is GATT_SUCCESS (0), so a disconnect while dfuState is 261
				// records 0x800.
				if (service.dfuState == 261) {
					service.errorState = DfuServiceConnector.DFU_BG_CONNECTION_ERROR | status;
					Log.e(DfuService.TAG, "disconnect in OTA process, mErrorState: "
							+ service.errorState);
				}
				service.connectionState = 0;
				service.disconnected = true;
				break;
			}
		} else {
			Log.e(DfuService.TAG, "onConnectionStateChange error: "
					+ "status " + status + " newState: " + newState);
			// A failed status counts as disconnected in any new state; status 8 gives 0x808.
			service.connectionState = 0;
			service.errorState = DfuServiceConnector.DFU_BG_CONNECTION_ERROR | status;
		}

		synchronized (service.gattLock) {
			service.connectionStateChanged = true;
			service.gattLock.notifyAll();
		}
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt gatt,
			BluetoothGattDescriptor descriptor, int status) {
		Log.d(DfuService.TAG, "onDescriptorWrite(): status = " + status);

		if (status == BluetoothGatt.GATT_SUCCESS) {
			if (DfuService.CLIENT_CHARACTERISTIC_CONFIG_UUID.equals(descriptor.getUuid())) {
				service.notificationsEnabled = true;
			}
		} else {
			Log.e(DfuService.TAG, "onDescriptorWrite(): "
					+ "Descriptor write error: " + status);
			service.errorState = DfuServiceConnector.DFU_INTERNAL_ERROR | status;
		}

		// No flag is set before this notifyAll, so a waiter has to test notificationsEnabled or
		// errorState.
		synchronized (service.gattLock) {
			service.gattLock.notifyAll();
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		Log.d(DfuService.TAG,
				"onServicesDiscovered: status Casen = " + status);

		discovery:
		if (status == BluetoothGatt.GATT_SUCCESS) {
			BluetoothGattService service1 = null;

			// dfuState 258 selects the OTA entry service, trying its main UUID and then the
			// fallback. Any other state expects the DFU service, with both a control point and an
			// image packet characteristic.
			if (service.dfuState == 258) {
				service1 = gatt.getService(DfuService.OTA_ENTRY_SERVICE_UUID);
				if (service1 == null) {
					service1 = gatt
							.getService(DfuService.OTA_ENTRY_FALLBACK_SERVICE_UUID);
					if (service1 == null) {
						Log.e(DfuService.TAG,
								"GATT ota service not found!");
						service.errorState = DfuServiceConnector.BG_SERVICE_NOT_FOUND;
						// A missing service or characteristic leaves errorState set and still
						// wakes the waiter below.
						break discovery;
					}
				}

				service.otaEntryCharacteristic = service1
						.getCharacteristic(DfuService.OTA_ENTRY_CHARACTERISTIC_UUID);
				if (service.otaEntryCharacteristic == null) {
					service.errorState = 263;
					break discovery;
				}

				service.otaEntryCharacteristic
						.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
			} else {
				service1 = gatt.getService(DfuService.DFU_SERVICE_UUID);
				if (service1 == null) {
					Log.e(DfuService.TAG, "GATT ota service not found!");
					service.errorState = DfuServiceConnector.BG_SERVICE_NOT_FOUND;
					break discovery;
				}

				service.controlPointCharacteristic = service1
						.getCharacteristic(DfuService.CONTROL_POINT_UUID);
				if (service.controlPointCharacteristic == null) {
					Log.e(DfuService.TAG,
							"OTA characteristic not found with: "
									+ DfuService.CONTROL_POINT_UUID.toString());
					service.errorState = 263;
					break discovery;
				}
				// Control point writes wait for a response, while entry and image packet writes do
				// not.
				service.controlPointCharacteristic
						.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

				service.imagePacketCharacteristic = service1
						.getCharacteristic(DfuService.IMAGE_PACKET_UUID);
				if (service.imagePacketCharacteristic == null) {
					Log.e(DfuService.TAG,
							"OTA characteristic not found with: "
									+ DfuService.IMAGE_PACKET_UUID.toString());
					service.errorState = 263;
					break discovery;
				}
				service.imagePacketCharacteristic
						.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
			}

			Log.v(DfuService.TAG, "STATE_DISCOVERED");
			// Only reached when every needed characteristic was found; each labeled break skips
			// it.
			service.connectionState = -3;
		} else {
			Log.e(DfuService.TAG, "onServicesDiscovered: error status = "
					+ status);
			service.errorState = DfuServiceConnector.DFU_BG_CONNECTION_ERROR | status;
		}

		synchronized (service.gattLock) {
			service.connectionStateChanged = true;
			service.gattLock.notifyAll();
		}
	}
}
