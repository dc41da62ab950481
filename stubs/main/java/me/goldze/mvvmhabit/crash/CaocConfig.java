// Stand-in for MVVMHabit's crash configuration (CaocConfig) and its Builder. Once applied, an uncaught exception restarts the restart
// activity in a new task, unless the last crash was less than the minimum time ago. The stand-in
// shows no error screen, so the settings of its look are taken and have no effect.
package me.goldze.mvvmhabit.crash;

import android.content.Intent;
import android.os.SystemClock;

import me.goldze.mvvmhabit.base.BaseApplication;

public class CaocConfig {
    boolean enabled = true;
    int minTimeBetweenCrashesMs = 3000;
    Class<?> restartActivity;

    private static long lastCrash = -1;

    public static class Builder {
        private final CaocConfig config = new CaocConfig();

        public static Builder create() {
            return new Builder();
        }

        /**
         * The mode is ignored: a crash in the background restarts the app the same way as one in
         * the foreground, while in the library this mode decides what a background crash does.
         */
        public Builder backgroundMode(int backgroundMode) {
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder errorDrawable(int errorDrawable) {
            return this;
        }

        public Builder restartActivity(Class<?> restartActivity) {
            config.restartActivity = restartActivity;
            return this;
        }

        public void apply() {
            final CaocConfig applied = config;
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
                    if (!tooSoon && applied.restartActivity != null && BaseApplication.getInstance() != null) {
                        BaseApplication.getInstance().startActivity(new Intent(BaseApplication.getInstance(), applied.restartActivity)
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
