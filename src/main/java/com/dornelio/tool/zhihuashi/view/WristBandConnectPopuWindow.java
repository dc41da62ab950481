/*
 * Shows a popup while a wristband connects. Every constructor stores a context and runs initViews,
 * which binds the progress bar, texts, image and two buttons that both just dismiss. Showing and
 * dismissing use a scale animation from the centre. Callers show the popup and later call
 * showConnected to mark success with a value for the bar.
 */
package com.dornelio.tool.zhihuashi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dornelio.tool.zhihuashi.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * Connection progress popup. The bar gets state 1 when built, state 2 in showPopupWindow, and state 3 with a
 * value in showConnected.
 */
public class WristBandConnectPopuWindow extends BasePopupWindow {

    WristProgressBar progressBar;

    TextView titleView;
    TextView tipView;
    ImageView imageView;

    Context popupContext;

    Button okButton;
    Button cancelButton;

    public WristBandConnectPopuWindow(Context context) {
        super(context);
        this.popupContext = context;
        initViews();
    }

    private void initViews() {

        tipView = findViewById(R.id.tv_tip);
        titleView = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.wriPro);
        imageView = findViewById(R.id.img);

        okButton = findViewById(R.id.btn_ok);
        cancelButton = findViewById(R.id.btn_cancel);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        progressBar.setState(1);
    }

    /**
     * Swaps the image for the check icon, then hands the angle to the bar before moving it to
     * state 3.
     */
    public void showConnected(int angle) {

        imageView.setImageDrawable(popupContext.getResources().getDrawable(R.mipmap.ic_wristband_check));

        progressBar.setLastTime(angle);
        progressBar.setState(3);
    }

    public WristBandConnectPopuWindow(Context context, int width, int height) {
        super(context, width, height);
        this.popupContext = context;
        initViews();
    }

    public WristBandConnectPopuWindow(Fragment parent) {
        super(parent);
        // The fragment's activity serves as the context, so the fragment must be attached.
        // getActivity is null otherwise, and showConnected reads resources through this context.
        this.popupContext = parent.getActivity();
        initViews();
    }

    public WristBandConnectPopuWindow(Fragment parent, int width, int height) {
        super(parent, width, height);
        this.popupContext = parent.getActivity();
        initViews();
    }

    public WristBandConnectPopuWindow(Dialog dialog) {
        super(dialog);
        this.popupContext = dialog.getContext();
        initViews();
    }

    public WristBandConnectPopuWindow(Dialog dialog, int width, int height) {
        super(dialog, width, height);
        this.popupContext = dialog.getContext();
        initViews();
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popu_connect_wrist);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // The state is set after the superclass shows the popup, so each show moves the bar back
        // to state 2, even after state 3.
        progressBar.setState(2);
    }
}
