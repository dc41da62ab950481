/*
 * Controls a PositionDetectionWindow popup that is created on the first show and reused. It is
 * sized to 19/20 of the screen width, centered, and does not close on an outside tap. close
 * dismisses it and stop asks it to sync its state; both, like onBackPressed, act only while the
 * window is showing. dismiss and release are empty.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.dornelio.tool.zhihuashi.view.PositionDetectionWindow;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.KLog;

import razerdp.basepopup.BasePopupWindow;

public class PositionDetectionHelper extends BaseControlViewModel {
    PositionDetectionWindow window;

    public PositionDetectionHelper(BaseViewModel model, Context ctx) {
        super(model, ctx);
    }

    @Override
    public void show() {
        if (window == null) {

            window = new PositionDetectionWindow(context);
            // The context must be an Activity for this cast to succeed.
            WindowManager wm = ((Activity) context).getWindowManager();// 在Android里获取WindowManager对象，可以使用Activity的getWindowManager

            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int widthPixels = outMetrics.widthPixels;

            window.setWidth(widthPixels * 19 / 20);
            window.setPopupGravity(Gravity.CENTER);

            window.setOutSideDismiss(false);
        }

        // Replaced on every show, and it only logs.
        window.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                KLog.i("测试", "关闭");

            }
        });
        if (!window.isShowing()) {
            KLog.i("测试", "展示");
            window.showPopupWindow();
        }
    }




    /**
     * While the window is open, back is allowed only if canClose() returns true; otherwise this
     * returns true.
     */
    public boolean onBackPressed() {
        if (window != null && window.isShowing()) {
            return window.canClose();
        }

        return true;
    }

    public void close() {
        if (window != null && window.isShowing()) {
            KLog.i("测试", "关闭");
            window.dismiss();
        }
    }

    public void stop() {
        // Leaves the window open and calls syncState on it.
        if (window != null && window.isShowing()) {
            window.syncState();
        }
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void release() {

    }
}
