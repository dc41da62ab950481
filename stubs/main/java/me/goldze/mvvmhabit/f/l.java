// Stand-in for MVVMHabit's ToastUtils under the short name the app calls (f.l): E shows a short toast
// from any thread.
package me.goldze.mvvmhabit.f;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import me.goldze.mvvmhabit.base.BaseApplication;

public class l {
    public static void E(final CharSequence text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.c(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
