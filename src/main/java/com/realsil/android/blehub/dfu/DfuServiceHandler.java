/*
 * Dispatches messages for DfuService. What 1 creates and starts a new OtaThread and stores it on
 * the service. Whats 2 to 5 pass arg1 to notifyCallbacks under the same code, and any other what
 * is ignored.
 */
package com.realsil.android.blehub.dfu;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class DfuServiceHandler extends Handler {
	final DfuService service;

	DfuServiceHandler(DfuService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.d(DfuService.TAG, "MSG No " + msg.what);

		switch (msg.what) {
		case 1:
			// Each what-1 message makes a fresh thread and overwrites the otaThread reference.
			service.otaThread = new OtaThread(service);
			service.otaThread.start();
			break;

		case 2:
			service.notifyCallbacks(2, msg.arg1);
			break;

		case 3:
			service.notifyCallbacks(3, msg.arg1);
			break;

		case 4:
			service.notifyCallbacks(4, msg.arg1);
			break;

		case 5:
			service.notifyCallbacks(5, msg.arg1);
			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}
}
