// Stand-in for MVVMHabit's crash configuration (CaocConfig) under its short names: a_2 is the
// config, a_2.b_2 its builder (c = create, b = backgroundMode, d = enabled, k = showErrorDetails,
// l = showRestartButton, m = trackActivities, i = minTimeBetweenCrashesMs, f = errorDrawable,
// j = restartActivity, a = apply). Once applied, an uncaught exception restarts the restart
// activity in a new task, unless the last crash was less than the minimum time ago. The stand-in
// shows no error screen, so the settings of its look (b, k, l, m, f) are taken and have no effect.
package me.goldze.mvvmhabit.crash;

import android.content.Intent;
import android.os.SystemClock;

import me.goldze.mvvmhabit.base.BaseApplication;

public class a_2 {
    boolean enabled = true;
    int minTimeBetweenCrashesMs = 3000;
    Class<?> restartActivity;

    private static long lastCrash = -1;

    public static class b_2 {
        private final a_2 config = new a_2();

        public static b_2 c() {
            return new b_2();
        }

        public b_2 b(int backgroundMode) {
            return this;
        }

        public b_2 d(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public b_2 k(boolean showErrorDetails) {
            return this;
        }

        public b_2 l(boolean showRestartButton) {
            return this;
        }

        public b_2 m(boolean trackActivities) {
            return this;
        }

        public b_2 i(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public b_2 f(int errorDrawable) {
            return this;
        }

        public b_2 j(Class<?> restartActivity) {
            config.restartActivity = restartActivity;
            return this;
        }

        public void a() {
            final a_2 applied = config;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            if (!applied.enabled) {
                return;
            }
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable error) {
                    long now = SystemClock.elapsedRealtime();
                    boolean tooSoon = lastCrash >= 0 && now - lastCrash < applied.minTimeBetweenCrashesMs;
                    lastCrash = now;
                    if (!tooSoon && applied.restartActivity != null && BaseApplication.c() != null) {
                        BaseApplication.c().startActivity(new Intent(BaseApplication.c(), applied.restartActivity)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    }
                }
            });
        }
    }
}
