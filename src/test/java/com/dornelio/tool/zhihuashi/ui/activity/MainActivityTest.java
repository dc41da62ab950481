/*
 * Drives MainActivity under Robolectric against a StandInChair. open() resets TestKit, installs
 * and powers an M1071A01 chair, links it through BleController when asked, then launches the
 * screen with the extras the device list passes. Tests tap controls by their label text and run
 * the main looper with idle(), then compare chair.lastCommand() with the expected code and
 * argument. In the other direction they set chair.status bytes and call push() so the screen
 * redraws from the chair's report. tearDown clears the singleton cancelled flag and releases
 * TestKit, so state does not carry into the next test.
 */
package com.dornelio.tool.zhihuashi.ui.activity;

import static com.dornelio.tool.zhihuashi.TestKit.idle;
import static com.dornelio.tool.zhihuashi.TestKit.idleFor;
import static com.dornelio.tool.zhihuashi.TestKit.pick;
import static com.dornelio.tool.zhihuashi.TestKit.push;
import static com.dornelio.tool.zhihuashi.TestKit.stamp;
import static com.dornelio.tool.zhihuashi.TestKit.touch;
import static com.dornelio.tool.zhihuashi.TestKit.turn;
import static com.dornelio.tool.zhihuashi.TestKit.wheel;
import static com.dornelio.tool.zhihuashi.TestKit.withText;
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
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.TestKit;
import com.dornelio.tool.zhihuashi.ble.MassageModelHolder;
import com.dornelio.tool.zhihuashi.ble.device.DeviceManager;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;
import com.dornelio.tool.zhihuashi.standin.StandInChair;
import com.dornelio.tool.zhihuashi.ui.model.DeviceItemViewModel;
import com.dornelio.tool.zhihuashi.view.TextViewWithLine;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The M107 screen (MainActivity) and its panels, opened as the device list opens it, against the stand-in chair. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One address is given to the installed chair, to BleController.connect and to the DeviceInfo
     * extra, so all three name the same chair.
     */
    private static final String MAC = "00:11:22:33:44:88";
    private StandInChair chair;
    private MainActivity activity;
    private View root;
    /**
     * Kept after the first lookup so later checks still reach the icon once it is hidden offline,
     * when a search by its text would no longer find it.
     */
    private ImageView power;

    @After
    public void tearDown() {
        // The cancelled flag sits on the MassageModelHolder singleton and outlives the activity,
        // so a Back-cancel in one test would otherwise reach the next.
        MassageModelHolder.getInstance().getDataModel().setCancelled(false);
        // Paired with TestKit.fresh() in open(); as an @After method it runs even after a failed
        // assertion.
        TestKit.release();
    }

    /** An M1071 chair in range, switched on, linked when connected; its screen opened with the list's extras. */
    private void open(boolean connected) {
        TestKit.fresh();
        // Android 12 and later require the Bluetooth connect and scan permissions for these calls,
        // so they are granted on the Robolectric application before any link is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        chair = StandInChair.install("M1071A01", MAC, true);
        chair.setOn(true);
        stamp(chair);
        // Only the connected case links; the offline test opens without a link so that the screen
        // starts offline.
        if (connected) BleController.getInstance().connect(MAC);
        // Advances the looper by half a second so the connection settles before the activity is
        // built and reads it.
        idleFor(500);
        Bundle extras = new Bundle();
        extras.putInt("state", connected ? DeviceItemViewModel.STATE_CONNECTED : DeviceItemViewModel.STATE_IDLE);
        extras.putSerializable("chair", new DeviceManager.DeviceInfo("M1071A01", MAC, "按摩椅"));
        // setup() runs create, start, resume and makes the activity visible, so its views exist by
        // the time get() returns.
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtras(extras)).setup().get();
        // Runs what the activity posted while starting, so the first screen already reflects the
        // chair before any test reads it.
        idle();
        root = activity.getWindow().getDecorView();
    }

    private void click(String label) {
        control(label).performClick();
        // The looper runs after the click, so commands the click posts reach the chair before
        // last() is read.
        idle();
    }

    /** The control that holds the label text (the first ancestor that takes clicks). */
    private View control(String label) {
        return TestKit.control(root, label);
    }

    private boolean checked(String label) {
        View v = control(label);
        // Throws ClassCastException when the labelled control is not Checkable, so it is only used
        // on toggle controls.
        return ((Checkable) v).isChecked();
    }

    /** The power image, found by its description while it shows. */
    private ImageView powerIcon() {
        return power != null ? power : (power = (ImageView) withText(root, "开关机"));
    }

    private View onlineView() {
        // Found by layout nesting: the first child of the power icon's grandparent, the view the
        // tests expect GONE online and VISIBLE offline.
        return ((ViewGroup) powerIcon().getParent().getParent()).getChildAt(0);
    }

    private ImageView clock() {
        // The image first in the remaining-time label's row; its drawable is img_clock while
        // linked and ic_wifi_off after the link drops.
        return (ImageView) ((ViewGroup) withText(root, "剩余时间").getParent()).getChildAt(0);
    }

    private SeekBar seekBar() {
        // Found by position, as the fourth child of lin_sbkz's parent, so a reordered layout
        // changes which view this returns.
        return (SeekBar) ((ViewGroup) activity.findViewById(R.id.lin_sbkz).getParent()).getChildAt(3);
    }

    /** The value shown between + and -. */
    private String value() {
        return ((TextView) ((ViewGroup) withText(root, "+").getParent()).getChildAt(1)).getText().toString();
    }

    private static int drawn(ImageView image) {
        // Robolectric records the resource id each drawable was created from, so icons are
        // compared by their R.drawable id.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private int[] last() {
        // Compared throughout with two-int arrays: the command code, then its argument.
        return chair.lastCommand();
    }

    private static View popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Asserts the latest dialog is showing, then reaches its root through btn_ok, so it serves
        // any dialog whose layout has that button.
        return dialog.findViewById(R.id.btn_ok).getRootView();
    }

    @Test
    public void buttonsSendTheirCommandsAndTheScreenFollowsTheChair() {
        open(true);
        // Status byte 18 drives the remaining time: 12 shows as both "12分钟" and a bare "12".
        chair.status[18] = 12;
        push(chair);
        assertNotNull(withText(root, "12分钟"));
        assertNotNull(withText(root, "12"));
        assertEquals(View.GONE, onlineView().getVisibility());
        assertEquals(R.drawable.img_clock, drawn(clock()));
        assertEquals(R.drawable.icon_pause, drawn(powerIcon()));

        click("开始");
        // These buttons send their code with 0xFF as the argument.
        assertArrayEquals(new int[]{CommandCodes.START, 0xFF}, last());
        click("停止");
        assertArrayEquals(new int[]{CommandCodes.STOP, 0xFF}, last());
        click("复位");
        assertArrayEquals(new int[]{CommandCodes.RESET, 0xFF}, last());
        // After 开始, 停止 and 复位, only 复位 is checked: the last tap in the group wins.
        assertTrue(checked("复位"));
        assertFalse(checked("开始"));

        click("+");
        // + on the time line sends DAY_TIME_UP, and the shown time goes from 12 to 17 minutes.
        assertArrayEquals(new int[]{CommandCodes.DAY_TIME_UP, 0xFF}, last());
        assertNotNull(withText(root, "17分钟"));
        click("档位");
        idleFor(1000); // + takes one tap a second
        click("+");
        // After switching to 档位, + sends ARCHIVE_LEVEL_UP; the number shows 2 and the seek bar,
        // max 6, stands at 2.
        assertArrayEquals(new int[]{CommandCodes.ARCHIVE_LEVEL_UP, 0xFF}, last());
        assertNotNull(withText(root, "档"));
        assertEquals("2", value());
        assertEquals(6, seekBar().getMax());
        assertEquals(2, seekBar().getProgress());
        click("强度");
        click("-");
        // With 强度 selected, - sends THIRD_LEVEL_DOWN.
        assertArrayEquals(new int[]{CommandCodes.THIRD_LEVEL_DOWN, 0xFF}, last());

        click("快捷");
        assertArrayEquals(new int[]{CommandCodes.QUICK_TOGGLE, 0xFF}, last());
        assertTrue(checked("快捷"));
        click("附加");
        assertArrayEquals(new int[]{CommandCodes.EXTRA_TOGGLE, 0xFF}, last());
        assertTrue(checked("附加"));
        int sent = chair.received.size();
        click("备用");
        // 备用 sends nothing: the chair's received count is unchanged after the click.
        assertEquals(sent, chair.received.size());

        chair.setPaused(true);
        push(chair);
        // A paused report turns the power icon to icon_star; unpausing first restores it for the
        // power checks below.
        assertEquals(R.drawable.icon_star, drawn(powerIcon()));
        chair.setPaused(false);
        push(chair);

        click("关机");
        // 关机 only sends QUERY with 0; the power icon itself sends POWER with 0, which turns the
        // chair off and brings the label 开机.
        assertArrayEquals(new int[]{CommandCodes.QUERY, 0}, last());
        powerIcon().performClick();
        idle();
        assertArrayEquals(new int[]{CommandCodes.POWER, 0}, last());
        assertFalse(chair.isOn());
        assertNotNull(withText(root, "开机"));

        // Dropping the link shows 离线, reveals the online view, hides the power icon and swaps the
        // clock for ic_wifi_off.
        chair.dropLink();
        idle();
        assertNotNull(withText(root, "离线"));
        assertEquals(View.VISIBLE, onlineView().getVisibility());
        assertEquals(View.GONE, powerIcon().getVisibility());
        assertEquals(R.drawable.ic_wifi_off, drawn(clock()));
    }

    @Test
    public void panelsOpenAndSend() {
        open(true);
        click("自动程序");
        pick(activity, 4);
        // Row 4 of the auto wheel sends AUTO_PROGRAM with 5, one more than the zero-based row.
        assertArrayEquals(new int[]{CommandCodes.AUTO_PROGRAM, 5}, last());
        assertTrue(checked("自动程序"));

        click("手动程序");
        pick(activity, 0, 2);
        // Rows 0 and 2 of the two manual wheels send WHOLE_BODY with 31; rows 1 and 4 below send
        // the bare code 66 with 0.
        assertArrayEquals(new int[]{CommandCodes.WHOLE_BODY, 31}, last());
        assertTrue(checked("手动程序"));
        click("手动程序");
        pick(activity, 1, 4);
        assertArrayEquals(new int[]{66, 0}, last());

        click("按摩参数");
        pick(activity, 1, 2);
        assertArrayEquals(new int[]{CommandCodes.CMD_MASSAGE_MODE, CommandCodes.CMD_ROLL_IMMEDIATE}, last());

        click("加热");
        pick(activity, 1);
        // Heating row 1 sends CMD_HEATING with 1 and checks the 加热 control.
        assertArrayEquals(new int[]{CommandCodes.CMD_HEATING, 1}, last());
        assertTrue(checked("加热"));

        click("更多设置");
        View up = popup().findViewById(R.id.cb_up);
        // Pressing cb_up sends BACK_ANGLE_UP with VALUE_ON; each status push while it is held
        // sends KEEP_RUNNING, and release sends STOP_RUNNING.
        touch(up, MotionEvent.ACTION_DOWN);
        assertArrayEquals(new int[]{CommandCodes.BACK_ANGLE_UP, CommandCodes.VALUE_ON}, last());
        push(chair);
        assertArrayEquals(new int[]{CommandCodes.KEEP_RUNNING, 0}, last());
        touch(up, MotionEvent.ACTION_UP);
        assertArrayEquals(new int[]{CommandCodes.STOP_RUNNING, 0}, last());

        // Status byte 15 at 4 turns the latest dialog into the adjust window with a 确定 button;
        // cb_down sends POSITION_DOWN while held and 确定 sends POSITION_CONFIRM.
        chair.status[15] = 4;
        push(chair);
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

    private void cancel() {
        // Closes the open picker through its tv_cancel view and runs the looper, so the next panel
        // can open.
        activity.findViewById(R.id.tv_cancel).performClick();
        idle();
    }

    @Test
    public void pickersOpenOnWhatTheChairReports() {
        open(true);
        // The pickers open at the reported bytes: 37 at 5 puts the auto wheel on row 4, and 40 at
        // 1 puts heating on row 1; 29, 23, 35 and byte 43 at 3 << 3 = 24 set the manual and
        // parameter wheels checked below.
        chair.status[37] = 5;
        chair.status[40] = 1;
        chair.status[29] = 1;
        chair.status[23] = 2;
        chair.status[35] = 64;
        chair.status[43] = 3 << 3;
        push(chair);

        click("自动程序");
        assertEquals(4, wheel(activity, 0).getValue());
        cancel();
        click("加热");
        assertEquals(1, wheel(activity, 0).getValue());
        cancel();
        click("手动程序");
        turn(activity, 2);
        assertEquals("宽", wheel(activity, 1).getDisplayedValues()[wheel(activity, 1).getValue()]);
        cancel();
        click("按摩参数");
        assertEquals("脚", wheel(activity, 1).getDisplayedValues()[wheel(activity, 1).getValue()]);
        turn(activity, 1);
        assertEquals(2, wheel(activity, 1).getValue());
        turn(activity, 2);
        assertEquals("模式3", wheel(activity, 1).getDisplayedValues()[wheel(activity, 1).getValue()]);
    }

    @Test
    public void screenOpenedOfflineOffersTheM1071ItsOwnBodyParts() {
        open(false);
        assertNotNull(withText(root, "离线"));
        click("按摩参数");
        // No report has come in offline, so these three parts follow the M1071A01 model named in
        // the extras.
        assertArrayEquals(new String[]{"肩", "手", "脚"}, wheel(activity, 1).getDisplayedValues());
    }

    @Test
    public void aTabEnabledAgainDrawsItsLineInTheLineColour() {
        open(true);
        // withText finds the inner text, and its grandparent is the TextViewWithLine.
        TextViewWithLine tab = (TextViewWithLine) withText(root, "时间").getParent().getParent();
        View line = tab.findViewById(R.id.view);
        TextViewWithLine.bindEnabled(tab, false);
        assertEquals(activity.getColor(R.color.color33), ((ColorDrawable) line.getBackground()).getColor());
        TextViewWithLine.bindEnabled(tab, true);
        assertEquals(activity.getColor(R.color.color_check), ((ColorDrawable) line.getBackground()).getColor());

        // Built in code, the view has its text and line too.
        TextViewWithLine built = new TextViewWithLine(activity);
        built.setChecked(true);
        assertTrue(built.isChecked());
    }

    @Test
    public void moreSettingsFollowTheChairsMotionAndStopWhenTheTouchIsTakenAway() {
        open(true);
        click("更多设置");
        View popup = popup();
        // Status byte 36 at 1 checks cb_up in the open popup.
        chair.status[36] = 1;
        push(chair);
        assertTrue(((Checkable) popup.findViewById(R.id.cb_up)).isChecked());

        // tvl_tbjd switches the popup to 腿部角度, after which cb_down sends LEG_ANGLE_DOWN.
        popup.findViewById(R.id.tvl_tbjd).performClick();
        assertEquals("腿部角度", ((TextView) popup.findViewById(R.id.tv_mid_title)).getText().toString());
        touch(popup.findViewById(R.id.cb_down), MotionEvent.ACTION_DOWN);
        assertArrayEquals(new int[]{CommandCodes.LEG_ANGLE_DOWN, CommandCodes.VALUE_ON}, last());
        // ACTION_CANCEL stops the motion just as ACTION_UP does, so a touch the system takes away
        // does not leave the chair moving.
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
        // Byte 15 at 1 replaces the open picker with the detection window, and 0 closes it.
        chair.status[15] = 1;
        push(chair);
        assertNull(activity.findViewById(R.id.optionspicker));
        View window = popup();
        assertEquals("智能体位检测中请您耐心等待...", ((TextView) window.findViewById(R.id.tv_value)).getText().toString());
        chair.status[15] = 0;
        push(chair);
        assertFalse(window.isShown());

        chair.status[15] = 4;
        push(chair);
        // While adjusting (4), Back leaves the window up; byte 15 at 2 then closes it.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertTrue(popup().isShown());
        chair.status[15] = 2;
        push(chair);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        chair.status[15] = 1;
        push(chair);
        // While measuring (1) the button reads 取消 and Back closes the window; pushing the same
        // status again does not reopen it.
        assertEquals("取消", ((TextView) popup().findViewById(R.id.btn_ok)).getText().toString());
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        push(chair);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
