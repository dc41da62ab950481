/*
 * Holds one device's name, address and rssi value, set either one at a time or all at once through
 * the three-argument constructor.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public class BleDevices {
    private String deviceName;
    private String deviceAddress;

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getRssi() {
        return rssi;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * Although it is declared after the accessors, rssi is an ordinary field and defaults to 0
     * when the no-argument constructor is used.
     */
    private int rssi;

    public BleDevices() {
    }

    /**
     * Each argument goes through its setter, so construction and later updates store values the
     * same way.
     */
    public BleDevices(String deviceName,String deviceAddress,int rssi){
        setDeviceName(deviceName);
        setDeviceAddress(deviceAddress);
        setRssi(rssi);
    }

}
