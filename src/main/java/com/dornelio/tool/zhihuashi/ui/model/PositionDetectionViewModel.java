/*
 * Shows a centred position-detection popup on request and closes it again, building the popup on
 * the first show and reusing it later; initData has nothing to load.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.dornelio.tool.zhihuashi.view.PositionDetectionWindow;

import me.goldze.mvvmhabit.base.BaseViewModel;

import razerdp.basepopup.BasePopupWindow;

public class PositionDetectionViewModel extends BaseControlViewModel {
    PositionDetectionWindow detectionWindow;

    public PositionDetectionViewModel(BaseViewModel viewModel, Context context) {
        super(viewModel, context);
    }

    @Override
    public void dismissPicker() {
        if (detectionWindow != null && detectionWindow.isShowing()) {
            detectionWindow.dismiss();
        }
    }

    @Override
    public void showPicker() {
        // The popup is sized once from the screen: a 1080-pixel-wide display gives 1080*19/20 =
        // 1026 pixels. The cast needs context to be an Activity.
        if (detectionWindow == null) {
            detectionWindow = new PositionDetectionWindow(context);
            WindowManager wm = ((Activity) context).getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            detectionWindow.setWidth(width*19/20);
            detectionWindow.setPopupGravity(Gravity.CENTER);
            // Taps outside the popup leave it open.
            detectionWindow.setOutSideDismiss(false);
        }
        detectionWindow.showPopupWindow();
        detectionWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void initData() {

    }
}
