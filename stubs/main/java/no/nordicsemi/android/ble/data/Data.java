// Stand-in for the Nordic BLE library's Data (a received or sent value); l() is getValue().
package no.nordicsemi.android.ble.data;

public class Data {
    private final byte[] value;

    public Data(byte[] value) {
        this.value = value;
    }

    public byte[] l() {
        return value;
    }
}
