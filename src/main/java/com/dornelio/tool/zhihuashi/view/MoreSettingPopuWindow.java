/*
 * Shows a popup for moving the chair's back and leg angles. The two angle views act as tabs that
 * choose which angle the up and down boxes drive. A press on a box sends the matching angle
 * command through the shared MassageCommandSender and holds its running flag true until release or
 * cancel. syncCheckBoxes copies the selected angle's flags from the holder's device info model
 * back into the boxes, and the chair picture is chosen from the model name given at construction.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ble.MassageCommandSender;
import com.dornelio.tool.zhihuashi.ble.MassageModelHolder;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

import razerdp.basepopup.BasePopupWindow;

public class MoreSettingPopuWindow extends BasePopupWindow implements View.OnTouchListener {
    ImageView chairImage;
    Button okButton;
    CheckBox upCheckBox, downCheckBox;
    TextViewWithLine backAngleView, legAngleView;
    TextView midTitle;
    String modelName;

    /**
     * Read by initViews for getDrawable; only the (Context, String) constructor assigns it.
     */
    Context context;

    /**
     * Only this constructor runs initViews(), and it assigns context and modelName first because
     * initViews reads both; the other constructors set up no views or listeners.
     */
    public MoreSettingPopuWindow(Context context, String modelName) {
        super(context);
        this.context = context;
        this.modelName = modelName;
        initViews();
    }

    public MoreSettingPopuWindow(Context context, int width, int height) {
        super(context, width, height);
    }

    public MoreSettingPopuWindow(Fragment parent) {
        super(parent);
    }

    public MoreSettingPopuWindow(Fragment parent, int width, int height) {
        super(parent, width, height);
    }

    public MoreSettingPopuWindow(Dialog dialog) {
        super(dialog);
    }

    public MoreSettingPopuWindow(Dialog dialog, int width, int height) {
        super(dialog, width, height);
    }


    private void initViews() {
        chairImage = (ImageView) findViewById(R.id.img);
        okButton = (Button) findViewById(R.id.btn_ok);
        upCheckBox = (CheckBox) findViewById(R.id.cb_up);
        downCheckBox = (CheckBox) findViewById(R.id.cb_down);
        backAngleView = (TextViewWithLine) findViewById(R.id.tvl_dbjd);
        legAngleView = (TextViewWithLine) findViewById(R.id.tvl_tbjd);
        midTitle = (TextView) findViewById(R.id.tv_mid_title);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        upCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles itself before calling its click listener, so this second
                // toggle restores the checked state the box had before the tap; the box state is
                // then set by syncCheckBoxes rather than by taps.
                upCheckBox.toggle();
            }
        });
        downCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downCheckBox.toggle();
            }
        });
        backAngleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a click on either angle view exactly one of the two is checked, and that
                // choice is what syncCheckBoxes and handleCheckBoxCommand read.
                backAngleView.setChecked(true);
                legAngleView.setChecked(false);
                midTitle.setText("倒背角度");
            }
        });
        legAngleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                legAngleView.setChecked(true);
                backAngleView.setChecked(false);
                midTitle.setText("腿部角度");
            }
        });
        // A touch listener runs before the view's own click handling; onTouch returns false, so
        // the tap still reaches the CheckBox and its click listener.
        upCheckBox.setOnTouchListener(this);
        downCheckBox.setOnTouchListener(this);
        // A null name counts as not M1071; e.g. "M1071A" matches the prefix and gets img_chair_d,
        // while "M1072" gets img_chair.
        boolean M1071 = modelName == null ? false : modelName.startsWith("M1071");
        chairImage.setImageDrawable(M1071 ? context.getDrawable(R.mipmap.img_chair_d) : context.getDrawable(R.mipmap.img_chair));
    }

    /**
     * When the back view is unchecked, including when neither view is checked, the leg flags are
     * copied instead.
     */
    public void syncCheckBoxes() {
        if (backAngleView.isChecked()) {
            upCheckBox.setChecked(MassageModelHolder.getInstance().getDeviceInfoModel().isBackAngleUp());
            downCheckBox.setChecked(MassageModelHolder.getInstance().getDeviceInfoModel().isBackAngleDown());
        } else {
            upCheckBox.setChecked(MassageModelHolder.getInstance().getDeviceInfoModel().isLegAngleUp());
            downCheckBox.setChecked(MassageModelHolder.getInstance().getDeviceInfoModel().isLegAngleDown());
        }
    }

    /**
     * Sends one VALUE_ON command per call: the box id picks up or down and the checked angle view
     * picks back or leg, so the up box with the leg view selected sends LEG_ANGLE_UP. Any other
     * view id sends nothing.
     */
    public void handleCheckBoxCommand(View v) {
        switch (v.getId()) {
            case R.id.cb_up:
                if (backAngleView.isChecked())
                    MassageCommandSender.getInstance().sendCommand(CommandCodes.BACK_ANGLE_UP, CommandCodes.VALUE_ON);
                else
                    MassageCommandSender.getInstance().sendCommand(CommandCodes.LEG_ANGLE_UP, CommandCodes.VALUE_ON);
                break;
            case R.id.cb_down:
                if (backAngleView.isChecked())
                    MassageCommandSender.getInstance().sendCommand(CommandCodes.BACK_ANGLE_DOWN, CommandCodes.VALUE_ON);
                else
                    MassageCommandSender.getInstance().sendCommand(CommandCodes.LEG_ANGLE_DOWN, CommandCodes.VALUE_ON);
                break;
        }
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
        // initViews looks up its views by id in this layout and sets listeners on them at once, so
        // each id it reads must exist here.
        return createPopupById(R.layout.popu_more_setting);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The command goes out before the running flag turns on; UP and CANCEL both clear the
        // flag, so a gesture that slides off the box or is taken by a parent still clears it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleCheckBoxCommand(v);
                MassageCommandSender.getInstance().setRunning(true);
                break;
            case MotionEvent.ACTION_UP:
                MassageCommandSender.getInstance().setRunning(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                MassageCommandSender.getInstance().setRunning(false);
                break;
        }
        return false;
    }
}
