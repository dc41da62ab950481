/*
 * Reports a found device, a scan timeout or a scan failure.
 */
package com.dornelio.tool.zhihuashi.callback;

import android.bluetooth.BluetoothDevice;

public interface ScanCallback {
    void onDeviceFound(BluetoothDevice device);

    void onScanTimeout();

    void onScanFailed();
}
