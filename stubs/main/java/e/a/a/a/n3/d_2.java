// Stand-in for the Nordic BLE library's DataSentCallback (obfuscated e.a.a.a.n3.d_2).
package e.a.a.a.n3;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;

public interface d_2 {
    void a(BluetoothDevice device, Data data);
}
