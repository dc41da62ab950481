/*
 * Stops the service's LE scan and clears scanning, and does nothing when no scan is marked active.
 */
package com.realsil.android.blehub.dfu;

class ScanStopTask implements Runnable {
	final DfuService service;

	ScanStopTask(DfuService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (true == service.scanning) {
			service.scanning = false;
			service.bluetoothAdapter.stopLeScan(service.scanCallback);
		}
	}
}
