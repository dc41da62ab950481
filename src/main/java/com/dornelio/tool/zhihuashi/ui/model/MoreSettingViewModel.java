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
        // Built and measured only on the first show, so later screen size changes are not picked
        // up.
        if (popupWindow == null) {
            popupWindow = new ZeroMoreSettingPopuWindow(context);
            // Requires context to be an Activity; any other Context fails this cast.
            WindowManager wm = ((Activity) context).getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // Multiplies before dividing, so a 1080-pixel screen gives 1026. Writing 19/20 alone
            // would give 0 in integer arithmetic.
            popupWindow.r1(width * 19/20);
            popupWindow.i1(Gravity.CENTER);
            popupWindow.c1(false);
        }
        popupWindow.t1();
        // A new listener with an empty body is set on each show.
        popupWindow.Z0(new BasePopupWindow.h_2() {
            @Override
            public void onDismiss() {

            }
        });
    }

    public void hide() {
        if (popupWindow != null && popupWindow.K()) {
            popupWindow.G1();
        }
    }

    @Override
    public void dismissPicker() {
        if (popupWindow != null && popupWindow.K()) {
            popupWindow.i();
        }
    }

    @Override
    public void loadOptions() {

    }
}
