// Stand-in for the Nordic scanner-compat ScanFilter and its Builder.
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

    public static class Builder {
        private String deviceAddress;

        public Builder setDeviceAddress(String deviceAddress) {
            if (deviceAddress != null && !BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
                throw new IllegalArgumentException("invalid device address " + deviceAddress);
            }
            this.deviceAddress = deviceAddress;
            return this;
        }

        public ScanFilter build() {
            return new ScanFilter(deviceAddress);
        }
    }
}
