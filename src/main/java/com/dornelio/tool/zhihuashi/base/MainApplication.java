/*
 * Application class that records itself as a static context, turns on KLog output and installs the
 * mvvmhabit crash screen, which shows error details and a restart button that relaunches
 * MainActivity, with at least 2000 ms between handled crashes.
 */
package com.dornelio.tool.zhihuashi.base;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ui.activity.MainActivity;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.utils.KLog;

public class MainApplication extends BaseApplication {

    private static Context appContext;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can
        // load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        KLog.init(true);
        //初始化全局异常崩溃，在Application里初始化
        me.goldze.mvvmhabit.crash.CaocConfig.Builder.create().backgroundMode(0)
                .enabled(true)
                .showErrorDetails(true)
                .showRestartButton(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .errorDrawable(R.mipmap.ic_launcher)
                .restartActivity(MainActivity.class)
                .apply();
    }
}
