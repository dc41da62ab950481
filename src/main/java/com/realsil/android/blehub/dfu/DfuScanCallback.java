/*
 * Handles LE scan results for a DfuService and stops at the first device that matches the target,
 * either by a six-byte address copied from the scan record or by the advertised name. On a match
 * it stores the device's name and address on the service and stops scanning. It then sets
 * targetFound under scanLock and calls notifyAll, so a thread waiting on that lock can go on.
 */
package com.realsil.android.blehub.dfu;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.util.Arrays;

class DfuScanCallback implements BluetoothAdapter.LeScanCallback {
	final DfuService service;

	DfuScanCallback(DfuService service) {
		this.service = service;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		// Results that arrive after the service has cleared scanning are dropped.
		if (!service.scanning) {
			Log.d(DfuService.TAG, "onLeScan() - not start");
			return;
		}

		if (scanRecord.length < 30) {
			return;
		}

		// position of the 6-byte device address in the scan record
		int offset = 25;

		Log.d(DfuService.TAG, "onLeScan() - scanRecord data is : "
				+ Arrays.toString(scanRecord));

		byte[] data = new byte[6];
		System.arraycopy(scanRecord, offset, data, 0, data.length);

		char[] data1 = DfuService.bytesToHex(data).toCharArray();
		char[] data2 = new char[17];
		int index = 0;
		// A colon goes in at every third slot (indices 2, 5, 8, 11 and 14), and the other slots
		// take the hex digits in order, so "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6".
		for (int i = 0; i < data2.length; i++) {
			int j = i + 1;
			if ((j % 3) == 0) {
				data2[i] = ':';
			} else {
				data2[i] = data1[index];
				index++;
			}
		}

		Log.d(DfuService.TAG, "onLeScan() -  mDeviceAddress = "
				+ service.deviceAddress + " manufacturerDataAddress = "
				+ String.valueOf(data2));
		Log.d(DfuService.TAG, "onLeScan() - name = " + device.getName());

		if (String.valueOf(data2).toUpperCase()
				.equals(service.deviceAddress)
				|| "BeeTgt".equals(device.getName())) {

			service.targetDeviceName = device.getName();
			service.targetDeviceAddress = device.getAddress();

			if (service.scanning)
				service.scanLeDevice(false);

			Log.d(DfuService.TAG, "onLeScan() - get BeeTgt device:"
					+ service.targetDeviceAddress);
			synchronized (service.scanLock) {
				service.targetFound = true;
				service.scanLock.notifyAll();
			}
		}
	}
}
