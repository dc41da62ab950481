/*
 * Callback receiving a device address together with a number string.
 */
package com.dornelio.tool.zhihuashi.callback;

public interface PairCallback {
    void onValue(String mac, String number);
}
