// Stand-in for the Nordic BLE library's FailCallback: status is a GATT status or a negative reason.
package no.nordicsemi.android.ble.callback;

import android.bluetooth.BluetoothDevice;

public interface FailCallback {
    int REASON_DEVICE_DISCONNECTED = -1;
    int REASON_DEVICE_NOT_SUPPORTED = -2;
    int REASON_NULL_ATTRIBUTE = -3;
    int REASON_REQUEST_FAILED = -4;
    int REASON_TIMEOUT = -5;

    void onRequestFailed(BluetoothDevice device, int status);
}
