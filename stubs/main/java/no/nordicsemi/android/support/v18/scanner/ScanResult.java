// Stand-in for the Nordic scanner-compat ScanResult.
package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.BluetoothDevice;

public class ScanResult {
    private final BluetoothDevice device;
    private final int rssi;
    private final ScanRecord scanRecord;

    ScanResult(android.bluetooth.le.ScanResult result) {
        device = result.getDevice();
        rssi = result.getRssi();
        scanRecord = result.getScanRecord() == null ? null : new ScanRecord(result.getScanRecord().getServiceUuids());
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }
}
