// Stand-in for the Nordic BLE library's SuccessCallback (obfuscated e.a.a.a.n3.k).
package e.a.a.a.n3;

import android.bluetooth.BluetoothDevice;

public interface k {
    void b(BluetoothDevice device);
}
