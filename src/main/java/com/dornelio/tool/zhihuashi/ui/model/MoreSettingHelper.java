/*
 * Shows a MoreSettingPopuWindow built on the first show with the chair title given at
 * construction, then reused. dismiss closes the popup, hide only resyncs its checkboxes while it
 * is showing, and release does nothing.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.dornelio.tool.zhihuashi.view.MoreSettingPopuWindow;

import me.goldze.mvvmhabit.base.BaseViewModel;

import razerdp.basepopup.BasePopupWindow;

public class MoreSettingHelper extends BaseControlViewModel {
    MoreSettingPopuWindow popup;
    String title;

    public MoreSettingHelper(BaseViewModel model, Context ctx, String chairTitle) {
        super(model, ctx);
        this.title = chairTitle;
    }

    @Override
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Override
    public void show() {
        if (popup == null) {

            popup = new MoreSettingPopuWindow(context, title);
            // The context must be an Activity, or this cast throws ClassCastException.
            WindowManager wm = ((Activity) context).getWindowManager();// 在Android里获取WindowManager对象，可以使用Activity的getWindowManager

            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int widthPixels = outMetrics.widthPixels;

            // 19/20 of the screen width in whole pixels, so 1080 gives 1026.
            popup.setWidth(widthPixels * 19 / 20);
            popup.setPopupGravity(Gravity.CENTER);

            popup.setOutSideDismiss(false);
        }

        popup.showPopupWindow();
        // Set again on each show, and the listener body is empty.
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {


            }
        });

    }

    @Override
    public void release() {

    }

    public void hide() {
        // Does not close the popup. When it is showing, this calls syncCheckBoxes; before the
        // first show it does nothing.
        if (popup != null && popup.isShowing()) {
            popup.syncCheckBoxes();
        }
    }
}
