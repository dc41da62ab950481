// Stand-in, not a vendor class: what the stand-in pedometer SDK reads from a band in radio range
// (a_2.inRange). The stand-in band itself is a device and lives in stubs/test/java.
package com.yc.pedometer.sdk;

import java.util.Map;

public interface Band {
    /** The hourly step counts the band holds: day (yyyyMMdd) to 24 counts, index = hour of the day. */
    Map<String, int[]> getHourlySteps();

    /** The nights of sleep the band holds: day (yyyyMMdd) to {deep minutes, light minutes, wake count}. */
    Map<String, int[]> getSleep();
}
