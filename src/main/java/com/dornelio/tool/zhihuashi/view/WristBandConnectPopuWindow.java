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

/**
 * Connection progress popup. The bar gets state 1 when built, state 2 in t1, and state 3 with a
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

        tipView = m(R.id.tv_tip);
        titleView = m(R.id.tv_title);
        progressBar = m(R.id.wriPro);
        imageView = m(R.id.img);

        okButton = m(R.id.btn_ok);
        cancelButton = m(R.id.btn_cancel);

        // OK and cancel run the same action.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i();
            }
        });

        progressBar.setState(1);
    }

    public void showConnected(int angle) {

        imageView.setImageDrawable(popupContext.getResources().getDrawable(R.mipmap.ic_wristband_check));

        // The value is handed to the bar before the switch to state 3.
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
    protected Animation U() {
        return i.a.d.c_2.a().d(i.a.d.h_2.x).f();
    }

    @Override
    protected Animation Y() {
        return i.a.d.c_2.a().d(i.a.d.h_2.x).h();
    }

    @Override
    public View a() {
        return g(R.layout.popu_connect_wrist);
    }

    @Override
    public void t1() {
        super.t1();
        progressBar.setState(2);
    }
}
