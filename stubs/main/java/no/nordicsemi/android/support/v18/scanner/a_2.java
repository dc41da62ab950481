// Stand-in for the Nordic scanner-compat BluetoothLeScannerCompat under its obfuscated name: b = getScanner,
// d = startScan, j = stopScan.
package no.nordicsemi.android.support.v18.scanner;

import java.util.List;

public class a_2 extends BluetoothLeScannerCompat {
    private static a_2 instance;

    public static a_2 b() {
        if (instance == null) instance = new a_2();
        return instance;
    }

    public void d(List<ScanFilter> filters, ScanSettings settings, l callback) {
        startScan(filters, settings, callback);
    }
}
