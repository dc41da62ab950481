// Stand-in for MVVMHabit's KLog under the short name the app calls (f.e_2): m(boolean) is init.
package me.goldze.mvvmhabit.f;

import me.goldze.mvvmhabit.utils.KLog;

public class e_2 extends KLog {
    public static void m(boolean isShowLog) {
        init(isShowLog);
    }
}
