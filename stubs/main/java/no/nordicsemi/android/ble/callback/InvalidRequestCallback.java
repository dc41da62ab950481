// Stand-in for the Nordic BLE library's InvalidRequestCallback.
package no.nordicsemi.android.ble.callback;

public interface InvalidRequestCallback {
    void onInvalidRequest();
}
