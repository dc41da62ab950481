// Stand-in for the Nordic BLE library's Data (a received or sent value).
package no.nordicsemi.android.ble.data;

public class Data {
    private final byte[] value;

    public Data(byte[] value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }
}
