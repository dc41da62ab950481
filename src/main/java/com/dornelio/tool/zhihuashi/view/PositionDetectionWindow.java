/*
 * Runs a popup for body position detection whose display follows the shared models in
 * MassageModelHolder. syncState picks one of three states, checking position error first, then
 * adjust ready or adjusting, else measuring, or dismisses once the run is finished. updateState
 * stores the state and switches layouts and button text, and the action button reads that stored
 * state to cancel, confirm or redetect. The up and down boxes send POSITION_UP or POSITION_DOWN on
 * press and hold the sender's running flag true until release. syncState also copies the heat
 * model's position flags into the boxes, and back presses are refused while canClose() is false.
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

public class PositionDetectionWindow extends BasePopupWindow implements View.OnTouchListener {

    /**
     * State codes kept in state; only these three change views in updateState.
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
     * Written only by updateState and read by the action button, so after a model change syncState
     * has to run again for the button to act on the current state.
     */
    int state = STATE_MEASURING;


    /**
     * Only this constructor assigns context and runs initViews(), which in turn calls syncState;
     * the other constructors set no view field.
     */
    public PositionDetectionWindow(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PositionDetectionWindow(Context context, int width, int height) {
        super(context, width, height);
    }

    public PositionDetectionWindow(Fragment parent) {
        super(parent);
    }

    public PositionDetectionWindow(Fragment parent, int width, int height) {
        super(parent, width, height);
    }

    public PositionDetectionWindow(Dialog dialog) {
        super(dialog);
    }

    public PositionDetectionWindow(Dialog dialog, int width, int height) {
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
        // The title is written only here; updateState rewrites the value text for measuring and
        // retry but never the title.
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
                // CompoundButton toggles itself before its click listener runs, so this call flips
                // the box back to the state it had before the tap; syncState is what sets it from
                // the model.
                upCheckBox.toggle();
            }
        });
        downCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downCheckBox.toggle();
            }
        });
        // syncState runs during construction, so a model already reporting finished dismisses the
        // popup before the touch listeners are attached.
        syncState();
        upCheckBox.setOnTouchListener(this);
        downCheckBox.setOnTouchListener(this);
    }

    private void updateState(int state) {
        this.state = state;
        switch (state) {
            case STATE_MEASURING:
                // Measuring removes the adjust layout with GONE but keeps the error layout's space
                // with INVISIBLE.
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
                // Ready hides the value text with GONE and leaves its previous text in place.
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
     * Closing is refused while the data model reports adjust ready or adjusting. Otherwise it is
     * allowed, and a detection in progress is first marked cancelled; e.g. detecting true and
     * adjusting false sets cancelled and returns true.
     */
    public boolean canClose() {
        if (MassageModelHolder.getInstance().getDataModel().isAdjustReady() || MassageModelHolder.getInstance().getDataModel().isAdjusting()) {
            return false;
        } else {
            if (MassageModelHolder.getInstance().getDataModel().isDetecting()) {
                MassageModelHolder.getInstance().getDataModel().setCancelled(true);
            }
            return true;
        }
    }

    public void syncState() {
        // A finished run clears the cancelled flag and calls dismiss(), and the boxes are left unsynced.
        if (MassageModelHolder.getInstance().getDataModel().isFinished()) {
            MassageModelHolder.getInstance().getDataModel().setCancelled(false);
            dismiss();
        } else {
            // The error check is first, so a model reporting both a position error and adjust
            // ready shows retry; with none of the flags set the state is measuring.
            if (MassageModelHolder.getInstance().getSubModeModel().hasPositionError()) {
                updateState(STATE_RETRY);
            } else if (MassageModelHolder.getInstance().getDataModel().isAdjustReady() || MassageModelHolder.getInstance().getDataModel().isAdjusting()) {
                updateState(STATE_READY);
            } else {
                updateState(STATE_MEASURING);
            }
            // On each sync the boxes are set from the heat model's position up and down flags,
            // overriding whatever state a tap left on them.
            upCheckBox.setChecked(MassageModelHolder.getInstance().getHeatModel().isPositionUpOn());
            downCheckBox.setChecked(MassageModelHolder.getInstance().getHeatModel().isPositionDownOn());
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without calling super.onBackPressed() while canClose() is false, and the cancel side
        // effect of canClose() fires on every call.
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
        return createPopupById(R.layout.popu_position_detection);
    }

    /**
     * Each box sends its own command with VALUE_ON; other view ids send nothing, and stopping goes
     * through setRunning(false) in onTouch rather than a second command.
     */
    public void sendTouchCommand(View v) {
        switch (v.getId()) {
            case R.id.cb_up:
                MassageCommandSender.getInstance().sendCommand(CommandCodes.POSITION_UP, CommandCodes.VALUE_ON);
                break;
            case R.id.cb_down:
                MassageCommandSender.getInstance().sendCommand(CommandCodes.POSITION_DOWN, CommandCodes.VALUE_ON);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // The command is sent before the running flag turns on; UP and CANCEL both clear it,
            // so a touch dragged off the box or taken by a parent still clears the flag.
            case MotionEvent.ACTION_DOWN:
                sendTouchCommand(v);
                MassageCommandSender.getInstance().setRunning(true);
                break;
            case MotionEvent.ACTION_UP:
                MassageCommandSender.getInstance().setRunning(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                MassageCommandSender.getInstance().setRunning(false);
                break;
        }
        // Returning false leaves the event to the CheckBox, so its click listener still runs.
        return false;
    }

}
