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

import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.ble.data.Data;

/**
 * 蓝牙管理
 */
public class MassageBleManager extends BleManager {
    /**
     * 蓝牙服务的UUID
     */
    public static final UUID serviceUuid =
            UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");


    /**
     * The same UUID is read into both buttonCharacteristic and altButtonCharacteristic in isRequiredServiceSupported.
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

    private final DataReceivedCallback receiveCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Every received packet goes unchanged to the shared BleFrameParser; no framing or
            // splitting is done here.
            BleFrameParser.getInstance().onDataReceived(data.getValue());
        }
    };
    private final DataSentCallback sentCallback = new DataSentCallback() {
        @Override
        public void onDataSent(@NonNull BluetoothDevice device, @NonNull Data data) {
            String message = "数据发送=" + HexUtils.bytesToHex(data.getValue());
        }
    };


    public MassageBleManager(@NonNull Context context) {
        super(context);
    }

    /**
     * Splits data into chunks of at most 20 bytes and queues each through writeCharacteristic on
     * writeCharacteristic, in order. For example, 45 bytes go out as 20, 20 and 5. An empty array
     * queues nothing, and a null array throws at data.length.
     */
    public void writeData(byte[] data) {
        // writeCharacteristic is null until isRequiredServiceSupported finds it and again after
        // onServicesInvalidated, so writes in that window are dropped without any callback.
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
            writeCharacteristic(writeCharacteristic, subData)
                    .fail(new FailCallback() {
                        @Override
                        public void onRequestFailed(@NonNull BluetoothDevice device, int status) {
                        }
                    })
                    .done(new SuccessCallback() {
                        @Override
                        public void onRequestCompleted(@NonNull BluetoothDevice device) {

                        }
                    }).before(new BeforeCallback() {
                @Override
                public void onRequestStarted(@NonNull BluetoothDevice device) {

                }
            }).enqueue();
            // The 20-byte step is fixed and does not follow getMtu() or the 200 requested in initialize.
            from += 20;
        }
    }


    /**
     * 设备已准备好与之通信,依次设置接收数据的通道
     */
    public void enableNotifications() {
        // Needs buttonCharacteristic from isRequiredServiceSupported. The fallback on BleController's
        // client, with 20000 passed to timeout, runs only inside the FailCallback of the
        // enableNotifications request.
        setNotificationCallback(buttonCharacteristic).with(receiveCallback);
        readCharacteristic(buttonCharacteristic)
                .with(receiveCallback)
                .enqueue();
        enableNotifications(buttonCharacteristic)
                .done(new SuccessCallback() {
                    @Override
                    public void onRequestCompleted(@NonNull BluetoothDevice device) {
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onRequestFailed(@NonNull BluetoothDevice device, int status) {

                        BleController.getInstance().getBleClient().disconnect()
                                .before(new BeforeCallback() {
                                    @Override
                                    public void onRequestStarted(@NonNull BluetoothDevice device) {
                                    }
                                }).done(new SuccessCallback() {
                            @Override
                            public void onRequestCompleted(@NonNull BluetoothDevice device) {

                            }
                        })
                                .fail(new FailCallback() {
                                    @Override
                                    public void onRequestFailed(@NonNull BluetoothDevice device, int status) {

                                    }
                                })
                                .timeout(20000)
                                .enqueue();
                    }
                }).enqueue();
    }

    public void setDataCallback(DataReceivedCallback callback) {
        // Passing null and then callback leaves callback as the last one given to with, so
        // receiveCallback from enableNotifications is superseded.
        setNotificationCallback(buttonCharacteristic).with(null);
        setNotificationCallback(buttonCharacteristic).with(callback);
        enableNotifications(buttonCharacteristic)
                .done(new SuccessCallback() {
                    @Override
                    public void onRequestCompleted(@NonNull BluetoothDevice device) {
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onRequestFailed(@NonNull BluetoothDevice device, int status) {

                    }
                }).enqueue();
    }

    @NonNull
    @Override
    protected BleManagerGattCallback getGattCallback() {
        return new GattCallback();
    }

    /**
     * BluetoothGatt callbacks for connection/disconnection, service discovery,
     * receiving indication, etc
     */
    private class GattCallback extends BleManagerGattCallback {

        /**
         * enableNotifications runs before requestMtu(200) is queued.
         */
        @Override
        protected void initialize() {
            enableNotifications();
            //连接设备完成,设置最大传输字节数
            if (MassageBleManager.this.getMtu() != 200) {
                // Requested only while getMtu() differs from 200, so a repeat initialize with getMtu() already at
                // 200 queues nothing.
                MassageBleManager.this.requestMtu(200)
                        .done(new SuccessCallback() {
                            @Override
                            public void onRequestCompleted(@NonNull BluetoothDevice device) {
                                String message = "onRequestCompleted：" + MassageBleManager.this.getMtu();
                            }
                        })
                        .fail(new FailCallback() {
                            @Override
                            public void onRequestFailed(@NonNull BluetoothDevice device, int status) {
                            }
                        })
                        .enqueue();
            }

        }


        /**
         * After this, writeData does nothing until isRequiredServiceSupported runs again and finds the characteristics.
         */
        @Override
        protected void onServicesInvalidated() {
            // 重置某些值
            buttonCharacteristic = null;
            writeCharacteristic = null;
            altButtonCharacteristic = null;
        }

        @Override
        public boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            // Only serviceUuid is searched.
            final BluetoothGattService service = gatt.getService(serviceUuid);

            // With the service missing, the three fields keep their previous values, which are
            // null initially and after onServicesInvalidated.
            if (service != null) {
                buttonCharacteristic = service.getCharacteristic(buttonCharacteristicUuid);
                writeCharacteristic =  service.getCharacteristic(writeCharacteristicUuid);
                altButtonCharacteristic =  service.getCharacteristic(buttonCharacteristicUuid);
            }
            // altButtonCharacteristic is not required; isRequiredServiceSupported returns true only when both the button
            // and write characteristics exist.
            ready = buttonCharacteristic != null && writeCharacteristic != null;
            return ready;
        }

        /**
         * super.onServerReady runs first, then the same notification setup as initialize.
         */
        @Override
        protected void onServerReady(@NonNull final BluetoothGattServer server) {
            super.onServerReady(server);
            // 服务器已准备好，开始使用它们
            enableNotifications();
        }


    }
}
