/*
 * Converts seconds to whole minutes by integer division, so 119 gives 1.
 */
package com.dornelio.tool.zhihuashi.connect;

public class TimeUtils {
    public static int toMinutes(int secs){
        return secs/60;
    }
}
