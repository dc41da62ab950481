// Stand-in for the Nordic BLE library's requests (connect, disconnect, read, write, enable notifications, MTU):
// one chainable class; BleManager runs them one at a time.
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.InvalidRequestCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

public class Request {
    enum Type { CONNECT, DISCONNECT, READ, WRITE, ENABLE_NOTIFICATIONS, MTU, READY }

    final BleManager manager;
    final Type type;
    final BluetoothGattCharacteristic characteristic;
    final byte[] data;
    final int mtu;
    BluetoothDevice target;
    BeforeCallback before;
    SuccessCallback success;
    FailCallback fail;
    InvalidRequestCallback invalid;
    DataReceivedCallback with;
    long timeout;
    boolean autoConnect;

    Request(BleManager manager, Type type, BluetoothGattCharacteristic characteristic, byte[] data, int mtu) {
        this.manager = manager;
        this.type = type;
        this.characteristic = characteristic;
        this.data = data;
        this.mtu = mtu;
    }

    public Request before(BeforeCallback before) {
        this.before = before;
        return this;
    }

    public Request done(SuccessCallback success) {
        this.success = success;
        return this;
    }

    public Request fail(FailCallback fail) {
        this.fail = fail;
        return this;
    }

    public Request invalid(InvalidRequestCallback invalid) {
        this.invalid = invalid;
        return this;
    }

    public Request with(DataReceivedCallback with) {
        this.with = with;
        return this;
    }

    public Request timeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public Request useAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
        return this;
    }

    public void enqueue() {
        manager.enqueue(this);
    }
}
