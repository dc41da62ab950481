// Stand-in for the Nordic BLE library's requests (connect, disconnect, read, write, enable notifications, MTU):
// one chainable class; f2 runs them one at a time.
package e.a.a.a;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import e.a.a.a.n3.a_2;
import e.a.a.a.n3.c_2;
import e.a.a.a.n3.e_2;
import e.a.a.a.n3.f_2;
import e.a.a.a.n3.k;

public class Request {
    enum Type { CONNECT, DISCONNECT, READ, WRITE, ENABLE_NOTIFICATIONS, MTU, READY }

    final f2 manager;
    final Type type;
    final BluetoothGattCharacteristic characteristic;
    final byte[] data;
    final int mtu;
    BluetoothDevice target;
    a_2 before;
    k success;
    e_2 fail;
    f_2 invalid;
    c_2 with;
    long timeout;
    boolean autoConnect;

    Request(f2 manager, Type type, BluetoothGattCharacteristic characteristic, byte[] data, int mtu) {
        this.manager = manager;
        this.type = type;
        this.characteristic = characteristic;
        this.data = data;
        this.mtu = mtu;
    }

    public Request b(a_2 before) {
        this.before = before;
        return this;
    }

    public Request f(k success) {
        this.success = success;
        return this;
    }

    public Request i(e_2 fail) {
        this.fail = fail;
        return this;
    }

    public Request m(f_2 invalid) {
        this.invalid = invalid;
        return this;
    }

    public Request v0(c_2 with) {
        this.with = with;
        return this;
    }

    public Request y0(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public Request O0(boolean autoConnect) {
        this.autoConnect = autoConnect;
        return this;
    }

    /** enqueue */
    public void g() {
        manager.enqueue(this);
    }
}
