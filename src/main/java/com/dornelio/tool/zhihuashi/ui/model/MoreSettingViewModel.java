/*
 * Shows and hides a centred settings popup over the current screen. The popup is created on the
 * first showPicker, sized to the display width, and reused after that. hide refreshes the open
 * popup instead of closing it, while dismissPicker closes it.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.dornelio.tool.zhihuashi.view.ZeroMoreSettingPopuWindow;

import me.goldze.mvvmhabit.base.BaseViewModel;

import razerdp.basepopup.BasePopupWindow;

public class MoreSettingViewModel extends BaseControlViewModel {

    ZeroMoreSettingPopuWindow popupWindow;

    public MoreSettingViewModel(BaseViewModel viewModel, Context context) {
        super(viewModel, context);
    }

    @Override
    public void showPicker() {
        if (popupWindow == null) {
            popupWindow = new ZeroMoreSettingPopuWindow(context);
            // The context is cast to Activity to reach its window manager, so this view model
            // needs an Activity context.
            WindowManager wm = ((Activity) context).getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives
            // 1080*19/20 = 1026 pixels.
            popupWindow.setWidth(width * 19/20);
            popupWindow.setPopupGravity(Gravity.CENTER);
            // A tap outside the popup does not close it.
            popupWindow.setOutSideDismiss(false);
        }
        popupWindow.showPopupWindow();
        popupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    public void hide() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // Calls refresh on the open popup rather than dismissing it; nothing happens when it
            // is closed.
            popupWindow.refresh();
        }
    }

    @Override
    public void dismissPicker() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void loadOptions() {

    }
}
