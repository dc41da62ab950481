// Stand-in for MVVMHabit's view ViewAdapter under its short name (c.b.j.a_2): b = onClickCommand,
// which runs the command on a click; with isThrottleFirst, clicks within a second of the last one
// taken are dropped.
package me.goldze.mvvmhabit.c.b.j;

import android.os.SystemClock;
import android.view.View;

import me.goldze.mvvmhabit.c.a.b_2;

public class a_2 {
    public static void b(View view, final b_2 clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last = -1000;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                if (isThrottleFirst && now - last < 1000) {
                    return;
                }
                last = now;
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }
}
