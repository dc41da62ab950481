// Stand-in for MVVMHabit's KLog (a log helper): written from the app's calls, logs through android.util.Log.
package me.goldze.mvvmhabit.utils;

import android.util.Log;

public class KLog {
    private static boolean enabled = true;

    public static void init(boolean isShowLog) {
        enabled = isShowLog;
    }

    public static void i(String tag, Object... msg) {
        if (enabled) {
            StringBuilder text = new StringBuilder();
            for (Object part : msg) {
                text.append(part);
            }
            Log.i(tag, text.toString());
        }
    }
}
