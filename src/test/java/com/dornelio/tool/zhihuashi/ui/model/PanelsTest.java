package com.dornelio.tool.zhihuashi.ui.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ble.device.DeviceManager;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;
import com.dornelio.tool.zhihuashi.standin.StandInChair;
import com.dornelio.tool.zhihuashi.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The control screens' panels: pickers, more settings, position detection. */
@RunWith(RobolectricTestRunner.class)
public class PanelsTest {
    static final String MAC = "00:11:22:33:44:77";
    private static int unique;
    StandInChair chair;

    @After
    public void tearDown() {
        com.dornelio.tool.zhihuashi.ble.MassageModelHolder.getInstance().getDataModel().setCancelled(false);
        BleController.getInstance().disconnect();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A switched-on chair of that name, connected, with its control screen open. */
    <A extends Activity> A open(Class<A> screen, String name) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        chair = StandInChair.install(name, MAC, true);
        chair.setOn(true);
        chair.status[19] = (byte) ++unique;
        BleController.getInstance().connect(MAC);
        idle();
        Bundle extras = new Bundle();
        extras.putInt("state", DeviceItemViewModel.STATE_CONNECTED);
        extras.putSerializable("chair", new DeviceManager.DeviceInfo(name, MAC, "按摩椅"));
        A activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtras(extras)).setup().get();
        idle();
        return activity;
    }

    static void flip(androidx.databinding.ObservableBoolean event) {
        event.set(!event.get());
        idle();
    }

    /** Turns the shown picker's wheels to these rows, as a user would, and taps 完成. */
    static void pick(Activity activity, int... rows) {
        LinearLayout wheels = activity.findViewById(R.id.optionspicker);
        for (int column = 0; column < rows.length; column++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(column);
            int old = wheel.getValue();
            wheel.setValue(rows[column]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, rows[column]);
        }
        activity.findViewById(R.id.tv_finish).performClick();
        idle();
    }

    /** The chair sends a new status frame (the app drops a repeat of the last one). */
    void push() {
        chair.status[19] = (byte) ++unique;
        chair.pushStatus();
        idle();
    }

    int[] last() {
        return chair.lastCommand();
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        idle();
    }

    @Test
    public void panelsM107SendTheChosenRows() {
        MainActivity activity = open(MainActivity.class, "M1071A01");
        MainViewModel.SwitchStates switches = ViewModelProviders.of(activity).get(MainViewModel.class).switches;

        flip(switches.programPickerEvent);
        pick(activity, 4);
        assertArrayEquals(new int[]{CommandCodes.AUTO_PROGRAM, 5}, last());

        flip(switches.heatingEvent);
        pick(activity, 1);
        assertArrayEquals(new int[]{CommandCodes.CMD_HEATING, 1}, last());

        // Switching the category brings back the row remembered for it (the chair's width).
        flip(switches.manualProgramEvent);
        pick(activity, 2);
        assertArrayEquals(new int[]{CommandCodes.WIDTH, CommandCodes.WIDTH_WIDE}, last());
    }

    @Test
    public void moreSettingsMoveWhileHeld() {
        MainActivity activity = open(MainActivity.class, "M1071A01");
        ViewModelProviders.of(activity).get(MainViewModel.class).closeEvent.call();
        idle();
        View popup = latestPopupContent();
        View up = popup.findViewById(R.id.cb_up);

        touch(up, MotionEvent.ACTION_DOWN);
        assertArrayEquals(new int[]{CommandCodes.BACK_ANGLE_UP, CommandCodes.VALUE_ON}, last());
        push();
        assertArrayEquals(new int[]{CommandCodes.KEEP_RUNNING, 0}, last());
        touch(up, MotionEvent.ACTION_UP);
        assertArrayEquals(new int[]{CommandCodes.STOP_RUNNING, 0}, last());

        popup.findViewById(R.id.tvl_tbjd).performClick();
        assertEquals("腿部角度", ((TextView) popup.findViewById(R.id.tv_mid_title)).getText().toString());
        touch(popup.findViewById(R.id.cb_down), MotionEvent.ACTION_DOWN);
        assertArrayEquals(new int[]{CommandCodes.LEG_ANGLE_DOWN, CommandCodes.VALUE_ON}, last());
        touch(popup.findViewById(R.id.cb_down), MotionEvent.ACTION_CANCEL);
        assertArrayEquals(new int[]{CommandCodes.STOP_RUNNING, 0}, last());

        popup.findViewById(R.id.btn_ok).performClick();
        idle();
        assertFalse(popup.isShown());
    }

    static View latestPopupContent() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.btn_ok).getRootView();
    }

    @Test
    public void detectionWindowM107StaysWhileAdjustingAndBackCancelsMeasuring() {
        open(MainActivity.class, "M1071A01");
        chair.status[15] = 4;
        push();
        View window = latestPopupContent();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertTrue(window.isShown());
        touch(window.findViewById(R.id.cb_down), MotionEvent.ACTION_DOWN);
        assertArrayEquals(new int[]{CommandCodes.POSITION_DOWN, CommandCodes.VALUE_ON}, last());
        touch(window.findViewById(R.id.cb_down), MotionEvent.ACTION_UP);
        assertArrayEquals(new int[]{CommandCodes.STOP_RUNNING, 0}, last());

        chair.status[15] = 1;
        push();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertFalse(window.isShown());
        push();
        assertFalse(window.isShown());
    }
}
