package com.dornelio.tool.zhihuashi.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ble.MassageModelHolder;
import com.dornelio.tool.zhihuashi.ble.device.DeviceManager;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;
import com.dornelio.tool.zhihuashi.standin.StandInChair;
import com.dornelio.tool.zhihuashi.ui.model.DeviceItemViewModel;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The M107 screen (MainActivity) and its panels, opened as the device list opens it, against the stand-in chair. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String MAC = "00:11:22:33:44:88";
    private static int unique;
    private StandInChair chair;
    private MainActivity activity;
    private View root;
    private ImageView power;

    @After
    public void tearDown() {
        MassageModelHolder.getInstance().getDataModel().setCancelled(false);
        BleController.getInstance().disconnect();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An M1071 chair in range, switched on, linked when connected; its screen opened with the list's extras. */
    private void open(boolean connected) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        chair = StandInChair.install("M1071A01", MAC, true);
        chair.setOn(true);
        chair.status[19] = (byte) ++unique;
        if (connected) BleController.getInstance().connect(MAC);
        idle();
        Bundle extras = new Bundle();
        extras.putInt("state", connected ? DeviceItemViewModel.STATE_CONNECTED : DeviceItemViewModel.STATE_IDLE);
        extras.putSerializable("chair", new DeviceManager.DeviceInfo("M1071A01", MAC, "按摩椅"));
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtras(extras)).setup().get();
        idle();
        root = activity.getWindow().getDecorView();
    }

    /** The chair sends a new status frame (the app drops a repeat of the last one). */
    private void push() {
        chair.status[19] = (byte) ++unique;
        chair.pushStatus();
        idle();
    }

    private static TextView text(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The control that holds the label text (the first ancestor that takes clicks). */
    private View control(String label) {
        View v = text(root, label);
        assertNotNull(label, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    private void click(String label) {
        control(label).performClick();
        idle();
    }

    private boolean checked(String label) {
        View v = control(label);
        return ((Checkable) v).isChecked();
    }

    /** The power image, found by its description while it shows. */
    private ImageView powerIcon() {
        if (power != null) return power;
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, "开关机", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return power = (ImageView) found.get(0);
    }

    private View onlineView() {
        return ((ViewGroup) powerIcon().getParent().getParent()).getChildAt(0);
    }

    private ImageView clock() {
        return (ImageView) ((ViewGroup) text(root, "剩余时间").getParent()).getChildAt(0);
    }

    private SeekBar seekBar() {
        return (SeekBar) ((ViewGroup) activity.findViewById(R.id.lin_sbkz).getParent()).getChildAt(4);
    }

    /** The value shown between + and -. */
    private String value() {
        return ((TextView) ((ViewGroup) text(root, "+").getParent()).getChildAt(1)).getText().toString();
    }

    private static int drawn(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private int[] last() {
        return chair.lastCommand();
    }

    private NumberPicker wheel(int column) {
        return (NumberPicker) ((LinearLayout) activity.findViewById(R.id.optionspicker)).getChildAt(column);
    }

    /** Turns the shown picker's wheels to these rows, as a user would, and taps 完成. */
    private void pick(int... rows) {
        for (int column = 0; column < rows.length; column++) {
            NumberPicker wheel = wheel(column);
            int old = wheel.getValue();
            wheel.setValue(rows[column]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, rows[column]);
        }
        activity.findViewById(R.id.tv_finish).performClick();
        idle();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        idle();
    }

    private static View popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.btn_ok).getRootView();
    }

    @Test
    public void job7ButtonsSendTheirCommandsAndTheScreenFollowsTheChair() {
        open(true);
        chair.status[18] = 12;
        push();
        assertNotNull(text(root, "12分钟"));
        assertNotNull(text(root, "12"));
        assertEquals(View.GONE, onlineView().getVisibility());
        assertEquals(R.drawable.img_clock, drawn(clock()));
        assertEquals(R.drawable.icon_pause, drawn(powerIcon()));

        click("开始");
        assertArrayEquals(new int[]{CommandCodes.START, 0xFF}, last());
        click("停止");
        assertArrayEquals(new int[]{CommandCodes.STOP, 0xFF}, last());
        click("复位");
        assertArrayEquals(new int[]{CommandCodes.RESET, 0xFF}, last());
        assertTrue(checked("复位"));
        assertFalse(checked("开始"));

        click("+");
        assertArrayEquals(new int[]{CommandCodes.DAY_TIME_UP, 0xFF}, last());
        assertNotNull(text(root, "17分钟"));
        click("档位");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // + takes one tap a second
        click("+");
        assertArrayEquals(new int[]{CommandCodes.ARCHIVE_LEVEL_UP, 0xFF}, last());
        assertNotNull(text(root, "档"));
        assertEquals("2", value());
        assertEquals(6, seekBar().getMax());
        assertEquals(2, seekBar().getProgress());
        click("强度");
        click("-");
        assertArrayEquals(new int[]{CommandCodes.THIRD_LEVEL_DOWN, 0xFF}, last());

        click("快捷");
        assertArrayEquals(new int[]{CommandCodes.QUICK_TOGGLE, 0xFF}, last());
        assertTrue(checked("快捷"));
        click("附加");
        assertArrayEquals(new int[]{CommandCodes.EXTRA_TOGGLE, 0xFF}, last());
        assertTrue(checked("附加"));
        int sent = chair.received.size();
        click("备用");
        assertEquals(sent, chair.received.size());

        click("关机");
        assertArrayEquals(new int[]{CommandCodes.QUERY, 0}, last());
        powerIcon().performClick();
        idle();
        assertArrayEquals(new int[]{CommandCodes.POWER, 0}, last());
        assertFalse(chair.isOn());
        assertNotNull(text(root, "开机"));

        chair.dropLink();
        idle();
        assertNotNull(text(root, "离线"));
        assertEquals(View.VISIBLE, onlineView().getVisibility());
        assertEquals(View.GONE, powerIcon().getVisibility());
        assertEquals(R.drawable.ic_wifi_off, drawn(clock()));
    }

    @Test
    public void job8PanelsOpenAndSend() {
        open(true);
        click("自动程序");
        pick(4);
        assertArrayEquals(new int[]{CommandCodes.AUTO_PROGRAM, 5}, last());
        assertTrue(checked("自动程序"));

        click("手动程序");
        pick(0, 2);
        assertArrayEquals(new int[]{CommandCodes.WHOLE_BODY, 31}, last());
        assertTrue(checked("手动程序"));

        click("按摩参数");
        pick(1, 2);
        assertArrayEquals(new int[]{CommandCodes.CMD_MASSAGE_MODE, CommandCodes.CMD_ROLL_IMMEDIATE}, last());

        click("加热");
        pick(1);
        assertArrayEquals(new int[]{CommandCodes.CMD_HEATING, 1}, last());
        assertTrue(checked("加热"));

        click("更多设置");
        View up = popup().findViewById(R.id.cb_up);
        touch(up, MotionEvent.ACTION_DOWN);
        assertArrayEquals(new int[]{CommandCodes.BACK_ANGLE_UP, CommandCodes.VALUE_ON}, last());
        push();
        assertArrayEquals(new int[]{CommandCodes.KEEP_RUNNING, 0}, last());
        touch(up, MotionEvent.ACTION_UP);
        assertArrayEquals(new int[]{CommandCodes.STOP_RUNNING, 0}, last());

        chair.status[15] = 4;
        push();
        View window = popup();
        assertEquals("确定", ((TextView) window.findViewById(R.id.btn_ok)).getText().toString());
        touch(window.findViewById(R.id.cb_down), MotionEvent.ACTION_DOWN);
        assertArrayEquals(new int[]{CommandCodes.POSITION_DOWN, CommandCodes.VALUE_ON}, last());
        touch(window.findViewById(R.id.cb_down), MotionEvent.ACTION_UP);
        assertArrayEquals(new int[]{CommandCodes.STOP_RUNNING, 0}, last());
        window.findViewById(R.id.btn_ok).performClick();
        idle();
        assertArrayEquals(new int[]{CommandCodes.POSITION_CONFIRM, CommandCodes.VALUE_ON}, last());
    }

    /** Turns a wheel of the shown picker without confirming. */
    private void turn(int column, int row) {
        NumberPicker wheel = wheel(column);
        int old = wheel.getValue();
        wheel.setValue(row);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, row);
        idle();
    }

    private void cancel() {
        activity.findViewById(R.id.tv_cancel).performClick();
        idle();
    }

    @Test
    public void pickersOpenOnWhatTheChairReports() {
        open(true);
        chair.status[37] = 5;
        chair.status[40] = 1;
        chair.status[29] = 1;
        chair.status[23] = 2;
        chair.status[35] = 64;
        chair.status[43] = 3 << 3;
        push();

        click("自动程序");
        assertEquals(4, wheel(0).getValue());
        cancel();
        click("加热");
        assertEquals(1, wheel(0).getValue());
        cancel();
        click("手动程序");
        turn(0, 2);
        assertEquals("宽", wheel(1).getDisplayedValues()[wheel(1).getValue()]);
        cancel();
        click("按摩参数");
        assertEquals("脚", wheel(1).getDisplayedValues()[wheel(1).getValue()]);
        turn(0, 1);
        assertEquals(2, wheel(1).getValue());
        turn(0, 2);
        assertEquals("模式3", wheel(1).getDisplayedValues()[wheel(1).getValue()]);
    }

    @Test
    public void sendsStopWhenTheScreenShowsTheChairOffPausedOrOffline() {
        open(true);
        chair.setOn(false);
        push();
        assertNotNull(text(root, "开机"));
        int sent = chair.received.size();
        click("开始");
        assertEquals("按摩椅未启动", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, chair.received.size());
        powerIcon().performClick();
        idle();
        assertTrue(chair.isOn());
        assertNotNull(text(root, "关机"));

        chair.setPaused(true);
        push();
        assertEquals(R.drawable.icon_star, drawn(powerIcon()));
        sent = chair.received.size();
        click("自动程序");
        pick(1);
        assertEquals("按摩椅已暂停", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, chair.received.size());

        chair.dropLink();
        idle();
        click("快捷");
        assertEquals("请先连接按摩椅", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, chair.received.size());
    }

    @Test
    public void screenOpenedOfflineOffersTheM1071ItsOwnBodyParts() {
        open(false);
        assertNotNull(text(root, "离线"));
        click("按摩参数");
        assertArrayEquals(new String[]{"肩", "手", "脚"}, wheel(1).getDisplayedValues());
    }

    @Test
    public void moreSettingsFollowTheChairsMotionAndStopWhenTheTouchIsTakenAway() {
        open(true);
        click("更多设置");
        View popup = popup();
        chair.status[36] = 1;
        push();
        assertTrue(((Checkable) popup.findViewById(R.id.cb_up)).isChecked());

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

    @Test
    public void detectionWindowShowsWhileTheChairDetectsAndBackCancelsOnlyMeasuring() {
        open(true);
        click("自动程序");
        chair.status[15] = 1;
        push();
        assertNull(activity.findViewById(R.id.optionspicker));
        View window = popup();
        assertEquals("智能体位检测中请您耐心等待...", ((TextView) window.findViewById(R.id.tv_value)).getText().toString());
        chair.status[15] = 0;
        push();
        assertFalse(window.isShown());

        chair.status[15] = 4;
        push();
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertTrue(popup().isShown());
        chair.status[15] = 2;
        push();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        chair.status[15] = 1;
        push();
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        push();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
