// Stand-in for the Nordic BLE library's DataSentCallback.
package no.nordicsemi.android.ble.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;

public interface DataSentCallback {
    void onDataSent(BluetoothDevice device, Data data);
}
