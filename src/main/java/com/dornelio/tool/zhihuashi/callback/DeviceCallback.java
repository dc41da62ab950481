package com.dornelio.tool.zhihuashi.callback;

//蓝牙连接回调接口
// The device list implements the same events under other names (onScanFailed, onConnected, onConnectFailed,
// onScanStarted, onScanFinished); each default hands the event on to that name.
public interface DeviceCallback {
    //扫描失败或超时，没有找到设备用于连接
    default void onCancel() {
        onScanFailed();
    }

    //正在连接到设备
    default void onConnecting() {
        onScanFinished();
    }

    default void onReady() {
        onConnected();
    }

    //连接失败
    default void onFailed() {
        onConnectFailed();
    }
    /**
     * mac is the address of the device whose link dropped.
     */
    void onDisconnected(String  mac);

    default void onStart() {
        onScanStarted();
    }

    default void onScanFailed() {
    }

    default void onScanFinished() {
    }

    default void onConnected() {
    }

    default void onConnectFailed() {
    }

    default void onScanStarted() {
    }
}
