// Stand-in for the Nordic BLE library's SuccessCallback.
package no.nordicsemi.android.ble.callback;

import android.bluetooth.BluetoothDevice;

public interface SuccessCallback {
    void onRequestCompleted(BluetoothDevice device);
}
