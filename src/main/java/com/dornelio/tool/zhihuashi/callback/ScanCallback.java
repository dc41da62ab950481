package com.dornelio.tool.zhihuashi.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Reports a scan's outcome: device found, timed out, or failed.
 * The scan popup reports a picked device as onDeviceSelected and the end of a scan as onScanFinished.
 */
public interface ScanCallback {
    void onDeviceFound(BluetoothDevice device);

    void onScanTimeout();

    void onScanFailed();

    default void onDeviceSelected(BluetoothDevice device) {
        onDeviceFound(device);
    }

    default void onScanFinished() {
        onScanFailed();
    }
}
