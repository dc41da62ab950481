// Stand-in for the pedometer SDK's BLE service (kept name BluetoothLeService): holds the callback that hears
// the link's statuses. A plain object here, started by a_2.m.
package com.yc.pedometer.sdk;

import android.os.Handler;

public class BluetoothLeService {
    private final a_2 operator;
    e_2 callback;

    BluetoothLeService(a_2 operator) {
        this.operator = operator;
    }

    public void o0(e_2 callback) {
        this.callback = callback;
    }

    /** Where signal-strength readings would go; the stand-in band gives none, so nothing is sent to it. */
    public void q0(Handler handler) {
    }

    /** Whether a band is linked. */
    public boolean W() {
        return operator.linkedBand != null;
    }
}
