// Stand-in for the Nordic scanner-compat ScanSettings and its Builder.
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

        public Builder setScanMode(int scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public Builder setReportDelay(long reportDelay) {
            this.reportDelay = reportDelay;
            return this;
        }

        /** Results are batched in software here whatever this says. */
        public Builder setUseHardwareBatchingIfSupported(boolean useHardwareBatching) {
            return this;
        }

        public ScanSettings build() {
            return new ScanSettings(scanMode, reportDelay);
        }
    }
}
