// Stand-in for the Nordic BLE library's ValueChangedCallback: holds the callback that gets a characteristic's notifications.
package no.nordicsemi.android.ble;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;

public class ValueChangedCallback {
    DataReceivedCallback callback;

    public ValueChangedCallback with(DataReceivedCallback callback) {
        this.callback = callback;
        return this;
    }
}
