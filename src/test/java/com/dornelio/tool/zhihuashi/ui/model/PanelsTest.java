package com.dornelio.tool.zhihuashi.ui.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ble.device.DeviceManager;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;
import com.dornelio.tool.zhihuashi.standin.StandInChair;
import com.dornelio.tool.zhihuashi.ui.activity.MainTwoActivity;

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

    static String[] rows(Activity activity, int column) {
        LinearLayout wheels = activity.findViewById(R.id.optionspicker);
        return ((NumberPicker) wheels.getChildAt(column)).getDisplayedValues();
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
    public void panels563SendTheChosenRows() {
        MainTwoActivity activity = open(MainTwoActivity.class, "563A");
        MainTwoViewModel.ToggleStates toggles = ViewModelProviders.of(activity).get(MainTwoViewModel.class).toggles;

        flip(toggles.presetPickerEvent);
        assertEquals("疲劳恢复", rows(activity, 0)[0]);
        pick(activity, 2);
        assertArrayEquals(new int[]{0x99, 0}, last());
        assertNull(activity.findViewById(R.id.optionspicker));

        flip(toggles.assistPillowEvent);
        pick(activity, 1);
        assertArrayEquals(new int[]{159, 0}, last());

        // Two linked wheels: the second lists the choices of the first wheel's row.
        flip(toggles.airbagPressureEvent);
        assertEquals("上半身", rows(activity, 1)[0]);
        pick(activity, 1, 2);
        assertArrayEquals(new int[]{CommandCodes.CMD_MASSAGE_MODE, CommandCodes.CMD_ROLL_IMMEDIATE}, last());

        flip(toggles.manualProgramEvent);
        pick(activity, 2, 1);
        assertArrayEquals(new int[]{CommandCodes.CMD_HAND_WIDTH, 2}, last());

        // 取消 closes the picker without sending.
        int sent = chair.received.size();
        flip(toggles.presetPickerEvent);
        activity.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertEquals(sent, chair.received.size());
        assertNull(activity.findViewById(R.id.optionspicker));
    }

    static View latestPopupContent() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.btn_ok).getRootView();
    }

    @Test
    public void detectionWindowFollowsTheChair563() {
        MainTwoActivity activity = open(MainTwoActivity.class, "563A");
        chair.status[15] = 1;
        push();
        View window = latestPopupContent();
        assertEquals("智能体位检测中请您耐心等待...", ((TextView) window.findViewById(R.id.tv_value)).getText().toString());

        chair.status[15] = 4;
        push();
        assertEquals("确定", ((Button) window.findViewById(R.id.btn_ok)).getText().toString());
        touch(window.findViewById(R.id.cb_up), MotionEvent.ACTION_DOWN);
        assertArrayEquals(new int[]{CommandCodes.POSITION_UP, 1}, last());
        touch(window.findViewById(R.id.cb_up), MotionEvent.ACTION_UP);
        assertArrayEquals(new int[]{CommandCodes.POSITION_UP, 0}, last());
        window.findViewById(R.id.btn_ok).performClick();
        idle();
        assertArrayEquals(new int[]{CommandCodes.POSITION_CONFIRM, CommandCodes.VALUE_ON}, last());

        chair.status[15] = 2;
        push();
        assertFalse(window.isShown());
        assertNotNull(activity);
    }

    static void tapDialogButton(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    @Test
    public void customProgramsAreSavedPerChairRenamedSentAndDeleted() {
        MainTwoActivity activity = open(MainTwoActivity.class, "563A");
        MainTwoViewModel.ToggleStates toggles = ViewModelProviders.of(activity).get(MainTwoViewModel.class).toggles;

        // Save the chair's current settings into slot M2, then name it.
        flip(toggles.customProgramEditEvent);
        assertEquals("M2", rows(activity, 0)[1]);
        pick(activity, 1);
        assertEquals("保存成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.widget.EditText name = (android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .getWindow().getDecorView().findFocus();
        assertNotNull(name);
        name.setText("晨间");
        tapDialogButton("确定");
        assertEquals("晨间", new com.dornelio.tool.zhihuashi.program.ProgramStore(MAC).getDisplayName(1));
        assertEquals("M2", new com.dornelio.tool.zhihuashi.program.ProgramStore("AA:BB:CC:DD:EE:FF").getDisplayName(1));

        // Run it: a manual program goes out as its settings, airbag progress last.
        flip(toggles.customProgramEvent);
        assertEquals("晨间", rows(activity, 0)[1]);
        int sent = chair.received.size();
        pick(activity, 1);
        byte[] first = StandInChair.unescape(chair.received.get(sent));
        assertArrayEquals(new int[]{48, 0}, new int[]{first[12], first[15]});
        assertArrayEquals(new int[]{82, 0}, last());

        // Delete it after the prompt; an empty slot sends nothing.
        flip(toggles.customProgramEvent);
        activity.findViewById(R.id.tv_cancel).performClick();
        idle();
        tapDialogButton("确定");
        assertEquals("删除成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("M2", new com.dornelio.tool.zhihuashi.program.ProgramStore(MAC).getDisplayName(1));
        sent = chair.received.size();
        flip(toggles.customProgramEvent);
        pick(activity, 1);
        assertEquals("未保存自定义程序", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(sent, chair.received.size());
    }
}
