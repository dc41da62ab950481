// Stand-in for the Nordic BLE library's BeforeCallback (obfuscated e.a.a.a.n3.a_2): runs when a request starts.
package e.a.a.a.n3;

import android.bluetooth.BluetoothDevice;

public interface a_2 {
    void a(BluetoothDevice device);
}
