/*
 * Drives a popup for body position detection whose display follows the data and sub-mode models in
 * MassageModelHolder. refreshState picks one of three states, checking position error first, then
 * adjust ready or adjusting, else measuring, or dismisses once the run is finished. updateState
 * stores the state and switches the visible layouts and button text, and the action button reads
 * that stored state to cancel, confirm or redetect. While pressed, the up and down boxes send
 * POSITION_UP with 1 or 2, and 0 on release. Back presses are refused while canClose() is false.
 */
package com.dornelio.tool.zhihuashi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ble.MassageCommandSender;
import com.dornelio.tool.zhihuashi.ble.MassageModelHolder;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;
import com.wang.avi.AVLoadingIndicatorView;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

import razerdp.basepopup.BasePopupWindow;

public class Position563DetectionWindow extends BasePopupWindow implements View.OnTouchListener {

    /**
     * Codes held in state; updateState changes views only for these three, and any other value is
     * stored without a visible change.
     */
    private static final int STATE_MEASURING = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_RETRY = 3;

    TextView titleView, valueView;
    ImageView iconView;
    Button actionButton;
    RelativeLayout adjustLayout, errorLayout;
    CheckBox upCheckBox, downCheckBox;
    AVLoadingIndicatorView loadingIndicator;
    /**
     * Last value given to updateState, starting as measuring; the action button switches on it, so
     * it matches the screen only when set through updateState.
     */
    int state = STATE_MEASURING;


    /**
     * Only this constructor runs initViews(); with the others every view field stays null, and
     * refreshState and the listeners depend on this path.
     */
    public Position563DetectionWindow(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public Position563DetectionWindow(Context context, int width, int height) {
        super(context, width, height);
    }

    public Position563DetectionWindow(Fragment parent) {
        super(parent);
    }

    public Position563DetectionWindow(Fragment parent, int width, int height) {
        super(parent, width, height);
    }

    public Position563DetectionWindow(Dialog dialog) {
        super(dialog);
    }

    public Position563DetectionWindow(Dialog dialog, int width, int height) {
        super(dialog, width, height);
    }

    Context context;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        valueView = (TextView) findViewById(R.id.tv_value);
        iconView = (ImageView) findViewById(R.id.img);
        actionButton = (Button) findViewById(R.id.btn_ok);
        adjustLayout = (RelativeLayout) findViewById(R.id.rel_tiaojie);
        upCheckBox = (CheckBox) findViewById(R.id.cb_up);
        downCheckBox = (CheckBox) findViewById(R.id.cb_down);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
        errorLayout = (RelativeLayout) findViewById(R.id.rel_error);
        // The title is set only here; updateState never changes it.
        titleView.setText("智能体位检测");
        valueView.setText("智能体位检测中请您耐心等待...");
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Measuring marks the run cancelled and calls dismiss(). Ready sends confirm. Any other
                // state, including retry, requests a new detection.
                switch (state) {
                    case STATE_MEASURING:
                        MassageModelHolder.getInstance().getDataModel().setCancelled(true);
                        dismiss();
                        break;
                    case STATE_READY:
                        MassageCommandSender.getInstance().sendCommand(CommandCodes.POSITION_CONFIRM, CommandCodes.VALUE_ON);
                        break;
                    default:
                        MassageCommandSender.getInstance().sendCommand(CommandCodes.POSITION_REDETECT, CommandCodes.VALUE_ON);
                        break;
                }
            }
        });
        upCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upCheckBox.toggle();
            }
        });
        downCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downCheckBox.toggle();
            }
        });
        // refreshState runs inside construction, before the touch listeners are attached, so a
        // model that already reports finished dismisses the popup while it is being built.
        refreshState();
        upCheckBox.setOnTouchListener(this);
        downCheckBox.setOnTouchListener(this);
    }

    /**
     * 根据检测状态更新显示
     */
    private void updateState(int state) {
        this.state = state;
        switch (state) {
            case STATE_MEASURING:
                // Measuring collapses the adjust layout with GONE, while the error layout is
                // INVISIBLE and keeps its space.
                adjustLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                loadingIndicator.setVisibility(View.VISIBLE);
                valueView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.INVISIBLE);
                valueView.setText("智能体位检测中请您耐心等待...");
                actionButton.setText("取消");
                break;
            case STATE_READY:
                adjustLayout.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                loadingIndicator.setVisibility(View.GONE);
                // Ready hides the value text with GONE and leaves its old text in place.
                valueView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.INVISIBLE);
                actionButton.setText("确定");
                break;
            case STATE_RETRY:
                // Retry keeps the adjust layout's space with INVISIBLE, hides the spinner and
                // shows the error layout with the retry message.
                adjustLayout.setVisibility(View.INVISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                loadingIndicator.setVisibility(View.INVISIBLE);
                valueView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                valueView.setText("请往按摩椅里面坐,腰部紧贴靠背,头部放松枕在薄垫上,并开始重新检测");
                actionButton.setText("重新检测");
                break;
        }
    }

    /**
     * 是否可以退出
     */
    public boolean canClose() {
        // Example: detecting true with neither adjust flag set marks the run cancelled and returns
        // true; adjusting true returns false and leaves cancelled untouched. Because of the cancel
        // side effect, calling this only to query still cancels a running detection.
        if (MassageModelHolder.getInstance().getDataModel().isAdjustReady() || MassageModelHolder.getInstance().getDataModel().isAdjusting()) {
            return false;
        } else {
            if (MassageModelHolder.getInstance().getDataModel().isDetecting()) {
                MassageModelHolder.getInstance().getDataModel().setCancelled(true);
            }
            return true;
        }
    }

    /**
     * 更新UI，检测结束后需要退出
     */
    public void refreshState() {
        // A finished run clears the cancelled flag and calls dismiss() instead of showing any state.
        if (MassageModelHolder.getInstance().getDataModel().isFinished()) {
            MassageModelHolder.getInstance().getDataModel().setCancelled(false);
            dismiss();
        } else {
            // The error check comes first, so a model that reports both a position error and
            // adjusting shows retry rather than ready; with none of these flags set the popup
            // falls back to measuring.
            if (MassageModelHolder.getInstance().getSubModeModel().hasPositionError()) {
                updateState(STATE_RETRY);
            } else if (MassageModelHolder.getInstance().getDataModel().isAdjustReady() || MassageModelHolder.getInstance().getDataModel().isAdjusting()) {
                updateState(STATE_READY);
            } else {
                updateState(STATE_MEASURING);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without calling super.onBackPressed() while canClose() is false. canClose() runs on
        // every call, so its cancel side effect fires each time.
        if (!canClose()) {
            return true;
        }
        return super.onBackPressed();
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
        return createPopupById(R.layout.popu_position_detection_563);
    }

    /**
     * Both boxes send POSITION_UP and differ only in the value byte, 1 for the up box and 2 for
     * the down box; onTouch sends 0 on release. Other ids send nothing.
     */
    public void sendTouchCommand(View v) {
        switch (v.getId()) {
            case R.id.cb_up:
                MassageCommandSender.getInstance().sendCommand(CommandCodes.POSITION_UP, (byte) 1);
                break;
            case R.id.cb_down:
                MassageCommandSender.getInstance().sendCommand(CommandCodes.POSITION_UP, (byte) 2);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The sender's running flag is not used here; the stop is the explicit 0 value, sent for
        // UP and CANCEL alike, so a touch dragged off the box or taken by a parent still sends it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sendTouchCommand(v);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                MassageCommandSender.getInstance().sendCommand(CommandCodes.POSITION_UP, (byte) 0);
                break;
        }
        // Returning false leaves the event to the CheckBox, so its click listener still runs after
        // the touch.
        return false;
    }

}
