// Stand-in for the pedometer SDK's device-scan callback (obfuscated name d_2).
package com.yc.pedometer.sdk;

import android.bluetooth.BluetoothDevice;

public interface d_2 {
    /** A band found by a scan. */
    void d(BluetoothDevice device, int rssi);
}
