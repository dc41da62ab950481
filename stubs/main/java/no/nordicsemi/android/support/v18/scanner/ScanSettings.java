// Stand-in for the Nordic scanner-compat ScanSettings; b_2 is its Builder under the obfuscated name
// (k = setScanMode, j = setReportDelay, l = setUseHardwareBatchingIfSupported, a = build).
package no.nordicsemi.android.support.v18.scanner;

public class ScanSettings {
    public static final int SCAN_MODE_LOW_LATENCY = 2;

    final int scanMode;
    final long reportDelay;

    ScanSettings(int scanMode, long reportDelay) {
        this.scanMode = scanMode;
        this.reportDelay = reportDelay;
    }

    public static class Builder {
        private int scanMode;
        private long reportDelay;

        public Builder k(int scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public Builder j(long reportDelay) {
            this.reportDelay = reportDelay;
            return this;
        }

        public Builder setReportDelay(long reportDelay) {
            return j(reportDelay);
        }

        /** Results are batched in software here whatever this says. */
        public Builder l(boolean useHardwareBatching) {
            return this;
        }

        public ScanSettings a() {
            return new ScanSettings(scanMode, reportDelay);
        }

        public ScanSettings build() {
            return a();
        }
    }

    public static class b_2 extends Builder {
    }
}
