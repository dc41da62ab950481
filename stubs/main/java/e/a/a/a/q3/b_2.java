// Stand-in for the Nordic BLE library's ConnectionObserver (obfuscated e.a.a.a.q3.b_2). In this stand-in:
// a = connected (the link is up), b = connecting, c = disconnecting, d = disconnected(reason), e = failed to connect(reason), f = ready.
package e.a.a.a.q3;

import android.bluetooth.BluetoothDevice;

public interface b_2 {
    void a(BluetoothDevice device);

    void b(BluetoothDevice device);

    void c(BluetoothDevice device);

    void d(BluetoothDevice device, int reason);

    void e(BluetoothDevice device, int reason);

    void f(BluetoothDevice device);
}
