// Stand-in for the Nordic scanner-compat ScanFilter; b_2 is its Builder (b = setDeviceAddress, a = build).
package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.BluetoothAdapter;

public class ScanFilter {
    final String deviceAddress;

    ScanFilter(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    android.bluetooth.le.ScanFilter toPlatform() {
        return new android.bluetooth.le.ScanFilter.Builder().setDeviceAddress(deviceAddress).build();
    }

    public static class b_2 {
        private String deviceAddress;

        public b_2 b(String deviceAddress) {
            if (deviceAddress != null && !BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
                throw new IllegalArgumentException("invalid device address " + deviceAddress);
            }
            this.deviceAddress = deviceAddress;
            return this;
        }

        public ScanFilter a() {
            return new ScanFilter(deviceAddress);
        }
    }
}
