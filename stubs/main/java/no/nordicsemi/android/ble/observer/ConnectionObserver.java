// Stand-in for the Nordic BLE library's ConnectionObserver; a reason is a GATT status or a FailCallback reason.
package no.nordicsemi.android.ble.observer;

import android.bluetooth.BluetoothDevice;

public interface ConnectionObserver {
    void onDeviceConnected(BluetoothDevice device);

    void onDeviceConnecting(BluetoothDevice device);

    void onDeviceDisconnecting(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device, int reason);

    void onDeviceFailedToConnect(BluetoothDevice device, int reason);

    void onDeviceReady(BluetoothDevice device);
}
