// Stand-in for the Nordic BLE library's DataReceivedCallback (obfuscated e.a.a.a.n3.c_2).
package e.a.a.a.n3;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;

public interface c_2 {
    void b(BluetoothDevice device, Data data);
}
