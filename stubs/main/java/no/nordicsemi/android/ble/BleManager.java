// Stand-in for the Nordic BLE library's BleManager, with its BleManagerGattCallback.
// It does the GATT work through android.bluetooth: it connects, discovers services, asks the subclass whether the
// device is supported, runs the subclass's initialization requests, then reports ready; requests run one at a time.
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

public abstract class BleManager {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<Request> queue = new LinkedList<>();
    private final Map<BluetoothGattCharacteristic, ValueChangedCallback> valueCallbacks = new HashMap<>();
    private BleManagerGattCallback gattCallback;
    private ConnectionObserver observer;
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private boolean connected;
    private Request current;
    private Request connectRequest;
    private int initIndex = -1;
    private boolean running;
    private int mtu = 23;

    public BleManager(Context context) {
        this.context = context;
    }

    protected abstract BleManagerGattCallback getGattCallback();

    public void setConnectionObserver(ConnectionObserver observer) {
        this.observer = observer;
    }

    public Request connect(BluetoothDevice device) {
        Request request = new Request(this, Request.Type.CONNECT, null, null, 0);
        request.target = device;
        return request;
    }

    public Request disconnect() {
        return new Request(this, Request.Type.DISCONNECT, null, null, 0);
    }

    public Request writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        return new Request(this, Request.Type.WRITE, characteristic, data, 0);
    }

    public Request readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return new Request(this, Request.Type.READ, characteristic, null, 0);
    }

    /** Writes the CCCD. */
    public Request enableNotifications(BluetoothGattCharacteristic characteristic) {
        return new Request(this, Request.Type.ENABLE_NOTIFICATIONS, characteristic, null, 0);
    }

    public Request requestMtu(int mtu) {
        return new Request(this, Request.Type.MTU, null, null, mtu);
    }

    public ValueChangedCallback setNotificationCallback(BluetoothGattCharacteristic characteristic) {
        ValueChangedCallback callback = valueCallbacks.get(characteristic);
        if (callback == null) {
            callback = new ValueChangedCallback();
            valueCallbacks.put(characteristic, callback);
        }
        return callback;
    }

    public int getMtu() {
        return mtu;
    }

    void enqueue(Request request) {
        if (initIndex >= 0) {
            queue.add(initIndex++, request);
        } else {
            queue.add(request);
        }
        next();
    }

    private void next() {
        if (running) {
            return;
        }
        running = true;
        try {
            while (current == null && !queue.isEmpty()) {
                current = queue.poll();
                start(current);
            }
        } finally {
            running = false;
        }
    }

    private void start(final Request request) {
        if (request.before != null) {
            request.before.onRequestStarted(request.target != null ? request.target : device);
        }
        if (request.timeout > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    timedOut(request);
                }
            }, request.timeout);
        }
        switch (request.type) {
            case CONNECT:
                if (request.target == null) {
                    if (request.invalid != null) request.invalid.onInvalidRequest();
                    finish(request, false, FailCallback.REASON_REQUEST_FAILED);
                } else if (connected && request.target.equals(device)) {
                    finish(request, true, 0);
                } else {
                    device = request.target;
                    connectRequest = request;
                    if (gattCallback == null) gattCallback = getGattCallback();
                    if (observer != null) observer.onDeviceConnecting(device);
                    gatt = device.connectGatt(context, request.autoConnect, callback, BluetoothDevice.TRANSPORT_LE);
                    if (gatt == null || !gatt.connect()) {
                        linkLost(FailCallback.REASON_REQUEST_FAILED);
                    }
                }
                break;
            case DISCONNECT:
                if (gatt == null) {
                    finish(request, true, 0);
                } else {
                    if (observer != null) observer.onDeviceDisconnecting(device);
                    gatt.disconnect();
                    // A live link reports its end from the GATT callback; an attempt still under way ends here.
                    if (!connected) linkLost(0);
                }
                break;
            case READ:
                if (check(request) && !gatt.readCharacteristic(request.characteristic)) {
                    finish(request, false, FailCallback.REASON_REQUEST_FAILED);
                }
                break;
            case WRITE:
                if (check(request)) {
                    boolean ok;
                    if (Build.VERSION.SDK_INT >= 33) {
                        ok = gatt.writeCharacteristic(request.characteristic, request.data,
                                request.characteristic.getWriteType()) == BluetoothGatt.GATT_SUCCESS;
                    } else {
                        request.characteristic.setValue(request.data);
                        ok = gatt.writeCharacteristic(request.characteristic);
                    }
                    if (!ok && current == request) finish(request, false, FailCallback.REASON_REQUEST_FAILED);
                }
                break;
            case ENABLE_NOTIFICATIONS:
                if (check(request)) {
                    BluetoothGattDescriptor cccd = request.characteristic.getDescriptor(CCCD);
                    if (!gatt.setCharacteristicNotification(request.characteristic, true) || cccd == null) {
                        finish(request, false, FailCallback.REASON_REQUEST_FAILED);
                    } else {
                        boolean ok;
                        if (Build.VERSION.SDK_INT >= 33) {
                            ok = gatt.writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == BluetoothGatt.GATT_SUCCESS;
                        } else {
                            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            ok = gatt.writeDescriptor(cccd);
                        }
                        if (!ok && current == request) finish(request, false, FailCallback.REASON_REQUEST_FAILED);
                    }
                }
                break;
            case MTU:
                if (check(request) && !gatt.requestMtu(request.mtu)) {
                    finish(request, false, FailCallback.REASON_REQUEST_FAILED);
                }
                break;
            case READY:
                Request connect = connectRequest;
                connectRequest = null;
                current = null;
                if (connect != null && connect.success != null) connect.success.onRequestCompleted(device);
                if (observer != null) observer.onDeviceReady(device);
                break;
        }
    }

    /** A request on a lost link or a missing attribute fails at once. */
    private boolean check(Request request) {
        if (gatt == null || !connected) {
            finish(request, false, FailCallback.REASON_DEVICE_DISCONNECTED);
            return false;
        }
        if (request.type != Request.Type.MTU && request.characteristic == null) {
            finish(request, false, FailCallback.REASON_NULL_ATTRIBUTE);
            return false;
        }
        return true;
    }

    private void finish(Request request, boolean ok, int status) {
        if (current == request) current = null;
        if (ok) {
            if (request.success != null) request.success.onRequestCompleted(device);
        } else if (request.fail != null) {
            request.fail.onRequestFailed(request.target != null ? request.target : device, status);
        }
        next();
    }

    private void timedOut(Request request) {
        if (request == connectRequest) {
            if (gatt != null) gatt.disconnect();
            linkLost(FailCallback.REASON_TIMEOUT);
        } else if (request == current) {
            finish(request, false, FailCallback.REASON_TIMEOUT);
        }
    }

    /** The link is down: the pending connect and queued requests fail, the observer hears it. */
    private void linkLost(int reason) {
        boolean wasConnected = connected;
        connected = false;
        mtu = 23;
        BluetoothGatt g = gatt;
        gatt = null;
        if (g != null) g.close();
        if (wasConnected && gattCallback != null) gattCallback.onDeviceDisconnected();
        Request connect = connectRequest;
        connectRequest = null;
        Request running = current;
        current = null;
        LinkedList<Request> dropped = new LinkedList<>(queue);
        queue.clear();
        if (running != null && running != connect) dropped.addFirst(running);
        if (connect != null) {
            int status = reason != 0 ? reason : FailCallback.REASON_DEVICE_DISCONNECTED;
            if (connect.fail != null) connect.fail.onRequestFailed(device, status);
        }
        for (Request request : dropped) {
            if (request.type == Request.Type.DISCONNECT) {
                if (request.success != null) request.success.onRequestCompleted(device);
            } else if (request.type != Request.Type.READY && request.fail != null) {
                request.fail.onRequestFailed(device, FailCallback.REASON_DEVICE_DISCONNECTED);
            }
        }
        if (observer != null && device != null) {
            if (wasConnected) observer.onDeviceDisconnected(device, reason);
            else observer.onDeviceFailedToConnect(device, reason);
        }
        next();
    }

    private void completed(Request.Type type, Object attribute, int status, byte[] value) {
        Request request = current;
        if (request == null || request.type != type || (attribute != null && attribute != request.characteristic)) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS && request.with != null) {
            request.with.onDataReceived(device, new Data(value));
        }
        finish(request, status == BluetoothGatt.GATT_SUCCESS, status);
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, int newState) {
            if (g != gatt) return;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                if (observer != null) observer.onDeviceConnected(device);
                if (!g.discoverServices()) g.disconnect();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Handed to the main looper, as the library hands GATT events to its handler: it is heard after
                // the call that caused it has returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (g == gatt) linkLost(status);
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (g != gatt || connectRequest == null) return;
            if (status != BluetoothGatt.GATT_SUCCESS || !gattCallback.isRequiredServiceSupported(g)) {
                if (connectRequest.fail != null) connectRequest.fail.onRequestFailed(device, FailCallback.REASON_DEVICE_NOT_SUPPORTED);
                connectRequest.fail = null;
                g.disconnect();
                linkLost(FailCallback.REASON_DEVICE_NOT_SUPPORTED);
                return;
            }
            current = null;
            initIndex = 0;
            gattCallback.initialize();
            queue.add(initIndex, new Request(BleManager.this, Request.Type.READY, null, null, 0));
            initIndex = -1;
            next();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            completed(Request.Type.READ, c, status, value);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            completed(Request.Type.READ, c, status, c.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            completed(Request.Type.WRITE, c, status, null);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            completed(Request.Type.ENABLE_NOTIFICATIONS, d.getCharacteristic(), status, null);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) mtu = newMtu;
            completed(Request.Type.MTU, null, status, null);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            ValueChangedCallback changed = valueCallbacks.get(c);
            if (changed != null && changed.callback != null) {
                changed.callback.onDataReceived(device, new Data(value));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            onCharacteristicChanged(g, c, c.getValue());
        }
    };

    public abstract static class BleManagerGattCallback {
        /** Requests queued here run before the device is reported ready. */
        protected void initialize() {
        }

        protected abstract void onDeviceDisconnected();

        protected abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        /** No server is attached in this stand-in. */
        protected void onServerReady(BluetoothGattServer server) {
        }
    }
}
