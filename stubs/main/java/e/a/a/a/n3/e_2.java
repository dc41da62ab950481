// Stand-in for the Nordic BLE library's FailCallback (obfuscated e.a.a.a.n3.e_2): status is a GATT status or a negative reason.
package e.a.a.a.n3;

import android.bluetooth.BluetoothDevice;

public interface e_2 {
    int REASON_DEVICE_DISCONNECTED = -1;
    int REASON_DEVICE_NOT_SUPPORTED = -2;
    int REASON_NULL_ATTRIBUTE = -3;
    int REASON_REQUEST_FAILED = -4;
    int REASON_TIMEOUT = -5;

    void a(BluetoothDevice device, int status);
}
