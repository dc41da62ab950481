/*
 * Connection observer from the BLE library, under this package's own name.
 */
package com.dornelio.tool.zhihuashi.callback;

public interface ConnectionCallback extends no.nordicsemi.android.ble.observer.ConnectionObserver {
}
