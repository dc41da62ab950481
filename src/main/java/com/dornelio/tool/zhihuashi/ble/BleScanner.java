/*
 * Runs a Bluetooth LE scan and relays each result and failure as a message to the given handler,
 * so they are handled on that handler's thread. setAdapter starts the scan and stopScanning ends
 * it. Both use the one callback field, because stopScan must be given the callback that startScan
 * got.
 */
package com.dornelio.tool.zhihuashi.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;

/**
 * AcceptService's scanner: once it has an adapter it scans, posting 1 (obj = the device) for each result and 2 when
 * the scan fails, to the handler it was created with.
 */
public class BleScanner {
    private static BleScanner instance;
    private final Handler handler;
    private BluetoothLeScanner scanner;

    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            handler.obtainMessage(1, result.getDevice()).sendToTarget();
        }

        @Override
        public void onScanFailed(int errorCode) {
            handler.obtainMessage(2, errorCode, 0).sendToTarget();
        }
    };

    private BleScanner(Handler handler) {
        this.handler = handler;
    }

    public static BleScanner getInstance(Handler handler) {
        if (instance == null || instance.handler != handler) {
            instance = new BleScanner(handler);
        }
        return instance;
    }

    public void setAdapter(BluetoothAdapter adapter) {
        // Ending any running scan first keeps a second setAdapter call from leaving the old scan
        // running beside the new one.
        stopScanning();
        scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(callback);
        }
    }

    public void stopScanning() {
        if (scanner != null) {
            scanner.stopScan(callback);
            // Clearing the field makes a repeated stop do nothing.
            scanner = null;
        }
    }
}
