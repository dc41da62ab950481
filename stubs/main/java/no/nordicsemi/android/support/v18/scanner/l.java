// Stand-in for the Nordic scanner-compat ScanCallback under its obfuscated name: a = onBatchScanResults,
// b = onScanFailed, c = onScanResult.
package no.nordicsemi.android.support.v18.scanner;

import java.util.List;

public abstract class l extends ScanCallback {
    public void a(List<ScanResult> results) {
    }

    public void b(int errorCode) {
    }

    public void c(int callbackType, ScanResult result) {
    }

    @Override
    public final void onBatchScanResults(List<ScanResult> results) {
        a(results);
    }

    @Override
    public final void onScanFailed(int errorCode) {
        b(errorCode);
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        c(callbackType, result);
    }
}
