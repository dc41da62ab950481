// Stand-in for MVVMHabit's BaseApplication: keeps the application instance.
package me.goldze.mvvmhabit.base;

import android.app.Application;

public class BaseApplication extends Application {
    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Null before onCreate; MVVMHabit throws.
     */
    public static Application getInstance() {
        return instance;
    }
}
