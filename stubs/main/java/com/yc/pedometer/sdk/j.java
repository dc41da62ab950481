// Stand-in for the pedometer SDK's service-status callback (obfuscated name j).
package com.yc.pedometer.sdk;

public interface j {
    /** Called with 39 once the SDK's BLE service is ready. */
    void a(int status);
}
