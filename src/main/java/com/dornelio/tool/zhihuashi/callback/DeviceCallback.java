/*
 * Events a screen receives about one device connection: scan cancelled, connecting, ready, failed,
 * disconnected with its address, and start.
 */
package com.dornelio.tool.zhihuashi.callback;

//蓝牙连接回调接口
public interface DeviceCallback {
    //扫描失败或超时，没有找到设备用于连接
    void onCancel();

    //正在连接到设备
    void onConnecting();

    void onReady();

    //连接失败
    void onFailed();
    void onDisconnected(String  mac);

    void onStart();
}
