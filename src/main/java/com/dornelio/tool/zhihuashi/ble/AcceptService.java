/*
 * Unbound service that, when created, builds a Handler on the creating thread's looper, passes it
 * to the BleScanner singleton together with the default Bluetooth adapter, and stops that scanner
 * on destroy; the handler accepts message codes 1 and 2 but takes no action for either.
 */
package com.dornelio.tool.zhihuashi.ble;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

public class AcceptService extends Service {

	private static final String TAG = "AcceptService";
	private BleScanner scanner;
	private Handler handler;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@SuppressLint("HandlerLeak")
	private void startScanning() {
		
		handler = new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					
					break;
				case 2:

					break;
				default:
					break;
				}
			};
		};
		
		scanner = BleScanner.getInstance(handler);
		BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
		scanner.setAdapter(mAdapter);
	}
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		startScanning();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Relies on onCreate having assigned scanner through startScanning.
		scanner.stopScanning();
	}

}
