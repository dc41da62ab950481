// Stand-in for a massage chair (a BLE peripheral), played over Robolectric's Bluetooth shadows for tests and the start
// command. It advertises under a chair name, answers service discovery with FFF0 holding 0734594A (read, notify) and
// FFF1 (write), reassembles and checks the command frames written to FFF1, changes its state from them, and pushes
// status frames (the layout BleFrameParser reads, computed from its state) on 0734594A by itself: after notifications
// are enabled, after each command, and every second while it runs.
package com.dornelio.tool.zhihuashi.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

public class StandInChair {
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID STATUS = UUID.fromString("0734594A-A8E7-4B1A-A6B1-CD5243059A57");
    public static final UUID WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Status frame length, unescaped: flag, 8 header bytes, command 01 00, 3 spare, data 14..54, checksum, flag. */
    public static final int FRAME_LENGTH = 57;

    // Command bytes the chair acts on (the app's CommandCodes and the literal codes the screens send).
    static final int POWER = 0x01, PAUSE = 0x02, START = 0x03, QUICK_TOGGLE = 0x1D, EXTRA_TOGGLE = 0x1E,
            PROGRAM = 0x20, ARCHIVE_UP = 0x21,
            ARCHIVE_DOWN = 0x22, DAY_UP = 0x23, DAY_DOWN = 0x24, THIRD_UP = 0x25, THIRD_DOWN = 0x26, LEVEL_UP = 0x28,
            LEVEL_DOWN = 0x29, SENSOR_UP = 0x2A, SENSOR_DOWN = 0x2B, SET_TIME = 0x2C, HEATING = 0x2D, WIDTH = 0x31,
            AIRBAG_LEVEL = 0x50, RESET = 0x05, TIME_SWITCH = 0x19, LINKAGE_SWITCH = 0x1A, MUTE_SWITCH = 0x1B,
            FIXED_POINT = 57, PART = 58, WHOLE_BODY = 60;

    public final BluetoothDevice device;
    /** Every command frame received on FFF1 as it came over the air (escaped, with both flags). */
    public final List<byte[]> received = new ArrayList<>();
    /** The data bytes of the status frame, indexed as in the frame (14..54); set them freely. */
    public final byte[] status = new byte[FRAME_LENGTH];

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic statusCharacteristic;
    private boolean notifying;
    private int mtu = 23;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!notifying) return;
            if (isOn() && !isPaused()) countDown();
            pushStatus();
            handler.postDelayed(this, 1000);
        }
    };

    private StandInChair(BluetoothDevice device) {
        this.device = device;
        status[18] = 15;
        status[23] = 1;
        status[25] = 1;
        status[26] = 1;
    }

    /**
     * Puts a chair in range: the adapter is switched on, the device gets its name, is found by scans and accepts
     * GATT connections. nameKnown false leaves the name out of the adapter's cache, so the app must scan for it.
     */
    public static StandInChair install(String name, String mac, boolean nameKnown) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        final StandInChair chair = new StandInChair(device);
        shadowOf(device).setName(nameKnown ? name : null);
        shadowOf(device).setGattConnectionInterceptor(chair::accept);
        BluetoothDevice advertised = adapter.getRemoteDevice(mac);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(advertised, null, -50, 0L));
        if (!nameKnown) chair.advertisedName = name;
        return chair;
    }

    public static StandInChair install(String name, String mac) {
        return install(name, mac, true);
    }

    private String advertisedName;
    /** False while the chair is out of range: a connection attempt then gets no answer at all. */
    public boolean inRange = true;

    private void accept(BluetoothGatt newGatt) {
        if (!inRange) {
            shadowOf(newGatt).setGattCallback(new BluetoothGattCallback() {
            });
            return;
        }
        if (advertisedName != null) shadowOf(device).setName(advertisedName);
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        app = shadow.getGattCallback();
        notifying = false;
        mtu = 23;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        statusCharacteristic = new BluetoothGattCharacteristic(STATUS,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        statusCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        statusCharacteristic.setValue(statusFrame());
        service.addCharacteristic(statusCharacteristic);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(statusCharacteristic);
        shadow.setGattCallback(new Peer());
        // The chair in range answers the connection attempt; the link comes up on a later turn of the looper.
        handler.post(() -> {
            if (gatt == newGatt) newGatt.connect();
        });
    }

    /** Forwards every GATT event to the app, seeing on the way what the app writes. */
    private class Peer extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                notifying = false;
                handler.removeCallbacks(tick);
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            app.onCharacteristicRead(g, c, value, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicWrite(g, c, status);
            if (WRITE.equals(c.getUuid())) written(c.getValue());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
            if (CCCD.equals(d.getUuid()) && Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                notifying = true;
                pushStatus();
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, 1000);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && newMtu > 0) mtu = newMtu;
            app.onMtuChanged(g, newMtu, status);
        }
    }

    public boolean isConnected() {
        return gatt != null && notifying;
    }

    public boolean isOn() {
        return (status[14] & 1) == 1;
    }

    public boolean isPaused() {
        return (status[14] & 2) == 2;
    }

    public void setOn(boolean on) {
        status[14] = (byte) (on ? status[14] | 1 : status[14] & ~1);
    }

    public void setPaused(boolean paused) {
        status[14] = (byte) (paused ? status[14] | 2 : status[14] & ~2);
    }

    /** The command byte (frame byte 12) and parameter (byte 15) of the last command received. */
    public int[] lastCommand() {
        byte[] frame = unescape(received.get(received.size() - 1));
        return new int[]{frame[12] & 0xFF, frame[15] & 0xFF};
    }

    /** The chair walks away: the link drops as if out of range. */
    public void dropLink() {
        if (gatt == null) return;
        notifying = false;
        handler.removeCallbacks(tick);
        BluetoothGatt g = gatt;
        gatt = null;
        app.onConnectionStateChange(g, 8, BluetoothProfile.STATE_DISCONNECTED);
    }

    /** Sends the current status frame now (as one notification, or 20-byte pieces while the MTU is the default). */
    public void pushStatus() {
        byte[] frame = statusFrame();
        int piece = mtu - 3 >= frame.length ? frame.length : 20;
        for (int from = 0; from < frame.length; from += piece) {
            notifyApp(Arrays.copyOfRange(frame, from, Math.min(frame.length, from + piece)));
        }
    }

    /** Sends raw bytes as one notification on 0734594A. */
    public void notifyApp(byte[] value) {
        if (!notifying) return;
        statusCharacteristic.setValue(value);
        app.onCharacteristicChanged(gatt, statusCharacteristic, value);
    }

    /** The status frame for the current state, escaped, with its checksum. */
    public byte[] statusFrame() {
        byte[] frame = status.clone();
        byte[] head = {0, 1, 50, 0, 0, 3, -1, (byte) (FRAME_LENGTH - 10), 1, 0};
        System.arraycopy(head, 0, frame, 1, head.length);
        int sum = 0;
        for (int i = 1; i < FRAME_LENGTH - 2; i++) sum += frame[i];
        frame[FRAME_LENGTH - 2] = (byte) sum;
        return escape(frame);
    }

    /** 0x7E becomes 5E 7D and 0x5E becomes 5E 5D between the two 0x7E flags. */
    public static byte[] escape(byte[] frame) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x7E);
        for (int i = 1; i < frame.length - 1; i++) {
            if (frame[i] == 0x7E || frame[i] == 0x5E) {
                out.write(0x5E);
                out.write(frame[i] == 0x7E ? 0x7D : 0x5D);
            } else {
                out.write(frame[i]);
            }
        }
        out.write(0x7E);
        return out.toByteArray();
    }

    public static byte[] unescape(byte[] wire) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < wire.length; i++) {
            if (wire[i] == 0x5E && i + 1 < wire.length && (wire[i + 1] == 0x7D || wire[i + 1] == 0x5D)) {
                out.write(wire[++i] == 0x7D ? 0x7E : 0x5E);
            } else {
                out.write(wire[i]);
            }
        }
        return out.toByteArray();
    }

    private void written(byte[] chunk) {
        incoming.write(chunk, 0, chunk.length);
        byte[] bytes = incoming.toByteArray();
        int start = -1;
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] != 0x7E) continue;
            if (start >= 0 && i > start + 1) {
                byte[] wire = Arrays.copyOfRange(bytes, start, i + 1);
                incoming.reset();
                incoming.write(bytes, i + 1, bytes.length - i - 1);
                received.add(wire);
                command(unescape(wire));
                return;
            }
            start = i;
        }
    }

    /** Acts on a checked 18-byte command frame: command at byte 12, parameter at byte 15, sum of 1..15 at 16. */
    private void command(byte[] frame) {
        if (frame.length != 18) return;
        int sum = 0;
        for (int i = 1; i < 16; i++) sum += frame[i];
        if ((byte) sum != frame[16]) return;
        int command = frame[12] & 0xFF;
        int param = frame[15] & 0xFF;
        if (command == POWER) {
            setOn(!isOn());
            setPaused(false);
            if (!isOn()) status[37] = 0;
        } else if (!isOn()) {
            return;
        } else if (command == PAUSE) {
            setPaused(!isPaused());
        } else if (command == QUICK_TOGGLE) {
            status[38] ^= 4;
        } else if (command == EXTRA_TOGGLE) {
            status[41] ^= 1;
        } else if (command == PROGRAM) {
            status[37] = (byte) param;
            status[22] = 2;
        } else if (command >= 0x97 && command <= 0x9F) {
            status[37] = (byte) (command - 0x96);
            status[22] = 2;
        } else if (command == LEVEL_UP || command == ARCHIVE_UP || command == LEVEL_DOWN || command == ARCHIVE_DOWN) {
            status[26] = (byte) step(status[26], command == LEVEL_UP || command == ARCHIVE_UP ? 1 : -1, 1, 5);
        } else if (command == SENSOR_UP || command == THIRD_UP || command == SENSOR_DOWN || command == THIRD_DOWN) {
            status[25] = (byte) step(status[25], command == SENSOR_UP || command == THIRD_UP ? 1 : -1, 1, 5);
        } else if (command == DAY_UP || command == DAY_DOWN) {
            status[18] = (byte) step(status[18], command == DAY_UP ? 5 : -5, 5, 30);
        } else if (command == SET_TIME) {
            status[18] = (byte) param;
            status[19] = 0;
        } else if (command == HEATING) {
            status[40] = (byte) (status[40] & ~3 | param & 3);
        } else if (command == WIDTH) {
            status[29] = (byte) (status[29] & ~3 | param & 3);
        } else if (command == AIRBAG_LEVEL) {
            status[23] = (byte) (param - 1);
        } else if (command == 93 || command == 94 || command == 95) {
            status[43] = (byte) (status[43] & ~7 | (command == 93 ? 1 : command == 95 ? 2 : 6));
        } else if (command == TIME_SWITCH || command == LINKAGE_SWITCH) {
            int at = command == TIME_SWITCH ? 38 : 40;
            status[at] = (byte) (status[at] & ~3 | param & 3);
        } else if (command == MUTE_SWITCH) {
            status[14] = (byte) (param == 1 ? status[14] | 0x20 : status[14] & ~0x20);
        } else if (command >= FIXED_POINT && command <= WHOLE_BODY) {
            // Massage part (byte 25): 3 fixed point, 1/2 upper/lower body, 0 whole body.
            status[25] = (byte) (command == FIXED_POINT ? 3 : command == PART ? param : 0);
            status[22] = 1;
        }
        if (command >= START && command <= RESET) {
            // The three-way selector (byte 36 bits 6-7) tells start, stop or reset.
            status[36] = (byte) (status[36] & 0x3F | (command - START + 1) << 6);
        }
        pushStatus();
    }

    private static int step(int value, int by, int min, int max) {
        return Math.max(min, Math.min(max, value + by));
    }

    private void countDown() {
        if (status[19] > 0) {
            status[19]--;
        } else if (status[18] > 0) {
            status[18]--;
            status[19] = 59;
        }
    }
}
