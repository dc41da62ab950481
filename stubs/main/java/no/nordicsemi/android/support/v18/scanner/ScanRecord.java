// Stand-in for the Nordic scanner-compat ScanRecord.
package no.nordicsemi.android.support.v18.scanner;

import android.os.ParcelUuid;

import java.util.List;

public class ScanRecord {
    private final List<ParcelUuid> serviceUuids;

    ScanRecord(List<ParcelUuid> serviceUuids) {
        this.serviceUuids = serviceUuids;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }
}
