package com.dornelio.tool.zhihuashi.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.HexUtils;

import e.a.a.a.f2;
import e.a.a.a.n3.a_2;
import e.a.a.a.n3.c_2;
import e.a.a.a.n3.d_2;
import e.a.a.a.n3.e_2;
import e.a.a.a.n3.k;

import java.util.UUID;

import no.nordicsemi.android.ble.data.Data;

/**
 * 蓝牙管理
 */
public class MassageBleManager extends f2 {
    /**
     * 蓝牙服务的UUID
     */
    public static final UUID serviceUuid =
            UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");


    /**
     * The same UUID is read into both buttonCharacteristic and altButtonCharacteristic in l1.
     */
    public static final UUID buttonCharacteristicUuid =
            UUID.fromString("0734594A-A8E7-4B1A-A6B1-CD5243059A57");

    public static final UUID writeCharacteristicUuid =
            UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    public static final UUID notifyCharacteristicUuid =
            UUID.fromString("8b00ace7-eb0b-49b0-bbe9-9aee0a26e1a3");

    public static final UUID indicateCharacteristicUuid =
            UUID.fromString("e06d5efb-4f4a-45c0-9eb1-371ae5a14ad4");

    public BluetoothGattCharacteristic buttonCharacteristic; // 对应0734594A-A8E7-4B1A-A6B1-CD5243059A57
    public BluetoothGattCharacteristic writeCharacteristic; // 对应0000fff1-0000-1000-8000-00805f9b34fb（发送命令）
    public BluetoothGattCharacteristic altButtonCharacteristic; //对应0734594A-A8E7-4B1A-A6B1-CD5243059A57
    private boolean ready;

    private final c_2 receiveCallback = new c_2() {
        @Override
        public void b(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Every received packet goes unchanged to the shared BleFrameParser; no framing or
            // splitting is done here.
            BleFrameParser.getInstance().onDataReceived(data.l());
        }
    };
    private final d_2 sentCallback = new d_2() {
        @Override
        public void a(@NonNull BluetoothDevice device, @NonNull Data data) {
            String message = "数据发送=" + HexUtils.bytesToHex(data.l());
        }
    };


    public MassageBleManager(@NonNull Context context) {
        super(context);
    }

    /**
     * Splits data into chunks of at most 20 bytes and queues each through P0 on
     * writeCharacteristic, in order. For example, 45 bytes go out as 20, 20 and 5. An empty array
     * queues nothing, and a null array throws at data.length.
     */
    public void writeData(byte[] data) {
        // writeCharacteristic is null until l1 finds it and again after i2, so writes in that
        // window are dropped without any callback.
        if (writeCharacteristic == null) {
            return;
        }
        int from = 0;
        while (from < data.length) {
            byte[] subData;
            // Only the final chunk is shorter; it takes exactly the remaining bytes, so no padding
            // is sent.
            if (from + 20 > data.length) {
                subData = new byte[data.length - from];
            } else {
                subData = new byte[20];
            }
            // The chunk is a fresh copy, so later changes to data do not affect requests already
            // queued.
            System.arraycopy(data, from, subData, 0, subData.length);
            P0(writeCharacteristic, subData)
                    .i(new e_2() {
                        @Override
                        public void a(@NonNull BluetoothDevice device, int status) {
                            String message = "发送失败" + status;
                        }
                    })
                    .f(new k() {
                        @Override
                        public void b(@NonNull BluetoothDevice device) {

                        }
                    }).b(new a_2() {
                @Override
                public void a(@NonNull BluetoothDevice device) {

                }
            }).g();
            // The 20-byte step is fixed and does not follow z() or the 200 requested in F0.
            from += 20;
        }
    }


    /**
     * 设备已准备好与之通信,依次设置接收数据的通道
     */
    public void enableNotifications() {
        // Needs buttonCharacteristic from l1. The fallback on BleController's client, with 20000
        // passed to y0, runs only inside the e_2 handler of the r request.
        q0(buttonCharacteristic).k(receiveCallback);
        N(buttonCharacteristic)
                .v0(receiveCallback)
                .g();
        r(buttonCharacteristic)
                .f(new k() {
                    @Override
                    public void b(@NonNull BluetoothDevice device) {
                    }
                })
                .i(new e_2() {
                    @Override
                    public void a(@NonNull BluetoothDevice device, int status) {

                        BleController.getInstance().getBleClient().o()
                                .b(new a_2() {
                                    @Override
                                    public void a(@NonNull BluetoothDevice device) {
                                    }
                                }).f(new k() {
                            @Override
                            public void b(@NonNull BluetoothDevice device) {

                            }
                        })
                                .i(new e_2() {
                                    @Override
                                    public void a(@NonNull BluetoothDevice device, int status) {

                                    }
                                })
                                .y0(20000)
                                .g();
                    }
                }).g();
    }

    public void setDataCallback(c_2 callback) {
        // Passing null and then callback leaves callback as the last one given to k, so
        // receiveCallback from enableNotifications is superseded.
        q0(buttonCharacteristic).k(null);
        q0(buttonCharacteristic).k(callback);
        r(buttonCharacteristic)
                .f(new k() {
                    @Override
                    public void b(@NonNull BluetoothDevice device) {
                    }
                })
                .i(new e_2() {
                    @Override
                    public void a(@NonNull BluetoothDevice device, int status) {

                    }
                }).g();
    }

    @NonNull
    @Override
    protected b_2 y() {
        return new GattCallback();
    }

    /**
     * BluetoothGatt callbacks for connection/disconnection, service discovery,
     * receiving indication, etc
     */
    private class GattCallback extends b_2 {

        /**
         * enableNotifications runs before Y(200) is queued.
         */
        @Override
        protected void F0() {
            enableNotifications();
            String mtuMessage = "mtu:" + MassageBleManager.this.z();
            //连接设备完成,设置最大传输字节数
            if (MassageBleManager.this.z() != 200) {
                // Requested only while z() differs from 200, so a repeat F0 with z() already at
                // 200 queues nothing.
                MassageBleManager.this.Y(200)
                        .f(new k() {
                            @Override
                            public void b(@NonNull BluetoothDevice device) {
                                String message = "onRequestCompleted：" + MassageBleManager.this.z();
                            }
                        })
                        .i(new e_2() {
                            @Override
                            public void a(@NonNull BluetoothDevice device, int status) {
                                String message = "onRequestFailed" + MassageBleManager.this.z();
                            }
                        })
                        .g();
            }

        }


        /**
         * After this, writeData does nothing until l1 runs again and finds the characteristics.
         */
        @Override
        protected void i2() {
            // 重置某些值
            buttonCharacteristic = null;
            writeCharacteristic = null;
            altButtonCharacteristic = null;
        }

        @Override
        public boolean l1(@NonNull BluetoothGatt gatt) {
            int i = 0;
            for (BluetoothGattService gattService : gatt.getServices()) {
                for (BluetoothGattCharacteristic charai : gattService.getCharacteristics()) {
                    String tag = "查询" + i;
                    String message = "char uuids=" + charai.getUuid() + ";Properties=" + charai.getProperties();
                }
                String tag = "查询" + i;
                String message = "serv uuids=" + gattService.getUuid();
                i++;
            }

            // Only serviceUuid is searched. The loop above only builds strings.
            final BluetoothGattService service = gatt.getService(serviceUuid);

            String serviceMessage = "service=" + (service == null);
            // With the service missing, the three fields keep their previous values, which are
            // null initially and after i2.
            if (service != null) {
                buttonCharacteristic = service.getCharacteristic(buttonCharacteristicUuid);
                writeCharacteristic =  service.getCharacteristic(writeCharacteristicUuid);
                altButtonCharacteristic =  service.getCharacteristic(buttonCharacteristicUuid);
            }
            String buttonMessage = "mButtonCharacteristic=" + (buttonCharacteristic == null);
            String writeMessage = "mWriteCharacteristic=" + (writeCharacteristic == null);
            // altButtonCharacteristic is not required; l1 returns true only when both the button
            // and write characteristics exist.
            ready = buttonCharacteristic != null && writeCharacteristic != null;
            return ready;
        }

        /**
         * super.q2 runs first, then the same notification setup as F0.
         */
        @Override
        protected void q2(@NonNull final BluetoothGattServer server) {
            super.q2(server);
            // 服务器已准备好，开始使用它们
            enableNotifications();
        }


    }
}
