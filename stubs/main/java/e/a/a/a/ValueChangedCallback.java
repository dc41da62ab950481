// Stand-in for the Nordic BLE library's ValueChangedCallback: holds the callback that gets a characteristic's notifications.
package e.a.a.a;

import e.a.a.a.n3.c_2;

public class ValueChangedCallback {
    c_2 callback;

    public ValueChangedCallback k(c_2 callback) {
        this.callback = callback;
        return this;
    }
}
