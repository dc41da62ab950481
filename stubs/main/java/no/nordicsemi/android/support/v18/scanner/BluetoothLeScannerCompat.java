// Stand-in for the Nordic scanner-compat BluetoothLeScannerCompat: scans through the platform's BluetoothLeScanner;
// with a report delay, results are kept (one per device) and handed over in batches every delay.
package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BluetoothLeScannerCompat {
    private static final int SCAN_FAILED_INTERNAL_ERROR = 3;
    private static BluetoothLeScannerCompat instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<ScanCallback, Scan> scans = new HashMap<>();

    public static BluetoothLeScannerCompat getScanner() {
        if (instance == null) instance = new BluetoothLeScannerCompat();
        return instance;
    }

    public void startScan(List<ScanFilter> filters, ScanSettings settings, final ScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null || scans.containsKey(callback)) {
            callback.onScanFailed(SCAN_FAILED_INTERNAL_ERROR);
            return;
        }
        List<android.bluetooth.le.ScanFilter> platformFilters = null;
        if (filters != null && !filters.isEmpty()) {
            platformFilters = new ArrayList<>();
            for (ScanFilter filter : filters) platformFilters.add(filter.toPlatform());
        }
        Scan scan = new Scan(callback, settings.reportDelay);
        scans.put(callback, scan);
        scanner.startScan(platformFilters, new android.bluetooth.le.ScanSettings.Builder()
                .setScanMode(settings.scanMode).build(), scan);
    }

    public void stopScan(ScanCallback callback) {
        Scan scan = scans.remove(callback);
        if (scan == null) return;
        handler.removeCallbacks(scan);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scan);
        }
    }

    private class Scan extends android.bluetooth.le.ScanCallback implements Runnable {
        final ScanCallback callback;
        final long reportDelay;
        final Map<String, ScanResult> batch = new LinkedHashMap<>();

        Scan(ScanCallback callback, long reportDelay) {
            this.callback = callback;
            this.reportDelay = reportDelay;
            if (reportDelay > 0) handler.postDelayed(this, reportDelay);
        }

        @Override
        public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
            if (reportDelay > 0) {
                batch.put(result.getDevice().getAddress(), new ScanResult(result));
            } else {
                callback.onScanResult(callbackType, new ScanResult(result));
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            scans.remove(callback);
            handler.removeCallbacks(this);
            callback.onScanFailed(errorCode);
        }

        @Override
        public void run() {
            handler.postDelayed(this, reportDelay);
            if (!batch.isEmpty()) {
                List<ScanResult> results = new ArrayList<>(batch.values());
                batch.clear();
                callback.onBatchScanResults(results);
            }
        }
    }
}
