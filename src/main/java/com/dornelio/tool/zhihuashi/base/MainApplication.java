package com.dornelio.tool.zhihuashi.base;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ui.activity.MainActivity;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.f.e_2;

public class MainApplication extends BaseApplication {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * MultiDex has to be installed right after super.attachBaseContext, before any class from a
     * secondary dex is loaded.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext() returns null until this line has run.
        appContext = this;
        e_2.m(true);
        //初始化全局异常崩溃，在Application里初始化
        me.goldze.mvvmhabit.crash.a_2.b_2.c().b(0)
                .d(true)
                .k(true)
                .l(true)
                .m(true)
                .i(2000)
                .f(R.mipmap.ic_launcher)
                .j(MainActivity.class)
                .a();
    }
}
