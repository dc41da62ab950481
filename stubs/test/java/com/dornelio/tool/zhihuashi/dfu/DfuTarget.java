// Stand-in for a BLE firmware-update target device (a plain stand-in: no hardware under Robolectric). It plays the
// peer over Robolectric's Bluetooth shadows. In normal mode, at address, it serves the OTA entry service; 0x01
// written to the entry characteristic reboots it into OTA mode, where it advertises from otaAddress with address in
// scan-record bytes 25..30 and serves the DFU service. Control point requests {opcode, ...} get {0x10, opcode,
// status} notifications (1 = success): 1 start (size uint32 LE, byte sum uint16 LE), 2 receive the image on the
// packet characteristic, 3 validate, 4 activate and reboot, 5 reset and reboot.
package com.dornelio.tool.zhihuashi.dfu;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.UUID;

public class DfuTarget {
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final UUID ENTRY_SERVICE = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");
    static final UUID ENTRY = UUID.fromString("0000ffd1-0000-1000-8000-00805f9b34fb");
    static final UUID DFU_SERVICE = UUID.fromString("00006287-3c17-d293-8e48-14fe2e4da212");
    static final UUID CONTROL_POINT = UUID.fromString("00006487-3c17-d293-8e48-14fe2e4da212");
    static final UUID PACKET = UUID.fromString("00006387-3c17-d293-8e48-14fe2e4da212");

    public final String address, otaAddress;
    /** In OTA mode now; false once rebooted to normal mode. */
    public boolean otaMode;
    /** False: after the enter-OTA command the target never shows up again. */
    public boolean comesBackInOta = true;
    /** The image last validated and activated. */
    public byte[] firmware;

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean linked, notifying, validated;
    private int size, sum;
    private ByteArrayOutputStream received;

    public DfuTarget(String address, String otaAddress) {
        this.address = address;
        this.otaAddress = otaAddress;
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(address)).setGattConnectionInterceptor(gatt -> {
            if (!otaMode) link(gatt, address, entryService());
        });
        shadowOf(adapter.getRemoteDevice(otaAddress)).setGattConnectionInterceptor(gatt -> {
            if (otaMode) link(gatt, otaAddress, dfuService());
        });
    }

    private static BluetoothGattService entryService() {
        BluetoothGattService service = new BluetoothGattService(ENTRY_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(ENTRY,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        return service;
    }

    private static BluetoothGattService dfuService() {
        BluetoothGattService service = new BluetoothGattService(DFU_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic controlPoint = new BluetoothGattCharacteristic(CONTROL_POINT,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        controlPoint.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(controlPoint);
        service.addCharacteristic(new BluetoothGattCharacteristic(PACKET,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        return service;
    }

    /** Accepts the connection: the app's callback is wrapped so that the target sees each write. */
    private void link(BluetoothGatt gatt, String at, BluetoothGattService service) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.addDiscoverableService(service);
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) shadow.allowCharacteristicNotification(c);
        linked = true;
        notifying = false;
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] value = c.getValue();
                app.onCharacteristicWrite(g, c, status);
                byte[] response = receive(c.getUuid(), value);
                if (response != null && notifying) {
                    c.setValue(response);
                    app.onCharacteristicChanged(g, c);
                }
                if (linked && otaMode != DFU_SERVICE.equals(service.getUuid())) {
                    linked = false;
                    shadow.notifyDisconnection(at);
                    if (otaMode && comesBackInOta) main.post(advertise);
                }
            }
        });
        shadow.notifyConnection(at);
    }

    /** Handles one write. A mode change here is a reboot: link() then drops the connection. */
    private byte[] receive(UUID uuid, byte[] value) {
        if (ENTRY.equals(uuid)) {
            if (value[0] == 1) otaMode = true;
        } else if (PACKET.equals(uuid)) {
            if (received != null) received.write(value, 0, value.length);
        } else if (value[0] == 1) {
            size = (value[1] & 0xFF) | (value[2] & 0xFF) << 8 | (value[3] & 0xFF) << 16 | (value[4] & 0xFF) << 24;
            sum = (value[5] & 0xFF) | (value[6] & 0xFF) << 8;
            received = null;
            validated = false;
            return new byte[] {0x10, 1, 1};
        } else if (value[0] == 2) {
            received = new ByteArrayOutputStream();
        } else if (value[0] == 3) {
            int s = 0;
            byte[] image = received == null ? new byte[0] : received.toByteArray();
            for (byte b : image) s += b & 0xFF;
            validated = received != null && image.length == size && (s & 0xFFFF) == sum;
            return new byte[] {0x10, 3, (byte) (validated ? 1 : 2)};
        } else if (value[0] == 4 || value[0] == 5) {
            if (value[0] == 4 && validated) firmware = received.toByteArray();
            otaMode = false;
        }
        return null;
    }

    /** In OTA mode and not linked, answers every running LE scan every 100 ms. */
    private final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            if (!otaMode || linked) return;
            byte[] record = new byte[31];
            byte[] head = {2, 0x01, 0x06, 27, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
            System.arraycopy(head, 0, record, 0, head.length);
            String[] parts = address.split(":");
            for (int i = 0; i < 6; i++) record[25 + i] = (byte) Integer.parseInt(parts[i], 16);
            List<BluetoothAdapter.LeScanCallback> scans = new ArrayList<>();
            try {
                scans.addAll(shadowOf(adapter).getLeScanCallbacks());
            } catch (ConcurrentModificationException e) {
                // a scan starting on another thread: answer it next time
            }
            for (BluetoothAdapter.LeScanCallback scan : scans) scan.onLeScan(adapter.getRemoteDevice(otaAddress), -50, record);
            main.postDelayed(this, 100);
        }
    };
}
