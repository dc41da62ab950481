// Stand-in for the Nordic BLE library's DataReceivedCallback.
package no.nordicsemi.android.ble.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;

public interface DataReceivedCallback {
    void onDataReceived(BluetoothDevice device, Data data);
}
