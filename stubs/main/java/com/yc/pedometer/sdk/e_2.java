// Stand-in for the pedometer SDK's result callback (obfuscated name e_2): status reports of the band link.
package com.yc.pedometer.sdk;

public interface e_2 {
    /** A status of the link or of a sync; the codes are those WristLinkHelper switches on (20, 19, 6, 2, 5...). */
    void e(boolean result, int status);

    void h(boolean result, int status, byte[] data);

    void i(int value);

    void b(boolean result, int battery, int status, String deviceVersionNum);

    void g(boolean result, int totalTime, int REMTime, int deepSleepTime);

    void j(boolean result, int state, int deviceStatus);

    void c(boolean isOnSearchDevice, String mac, int rssi, int scanRecordLength);

    void f(boolean result, int status, boolean isAchieveCommand, int sportStatus, a.d.b.a.o info);
}
