/*
 * Drives MainTwoActivity under Robolectric against a StandInChair made as a 563A. open() runs
 * before every test: it resets TestKit, adds the chair to DeviceManager, links it and launches the
 * screen with the device list's extras, then pushes one status so the controls start from the
 * chair's state. Tests tap controls by their label and compare chair.lastCommand() with the
 * expected code and argument, or set status bytes and push them to drive the screen. Custom
 * programs go through ProgramStore keyed by the chair's address, and deleting the chair clears its
 * programs along with the device and the link.
 */
package com.dornelio.tool.zhihuashi.ui.activity;

import static com.dornelio.tool.zhihuashi.TestKit.idle;
import static com.dornelio.tool.zhihuashi.TestKit.idleFor;
import static com.dornelio.tool.zhihuashi.TestKit.pick;
import static com.dornelio.tool.zhihuashi.TestKit.push;
import static com.dornelio.tool.zhihuashi.TestKit.touch;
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
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.TestKit;
import com.dornelio.tool.zhihuashi.ble.MassageModelHolder;
import com.dornelio.tool.zhihuashi.ble.device.DeviceManager;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;
import com.dornelio.tool.zhihuashi.program.ProgramStore;
import com.dornelio.tool.zhihuashi.standin.StandInChair;
import com.dornelio.tool.zhihuashi.ui.model.DeviceItemViewModel;
import com.dornelio.tool.zhihuashi.view.CheckButton;
import com.dornelio.tool.zhihuashi.view.ItemSlider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 563 chair screen, its panels and custom programs, driven by taps against the stand-in chair. */
@RunWith(RobolectricTestRunner.class)
public class MainTwoActivityTest {
    private static final String MAC = "00:11:22:33:44:88";
    private StandInChair chair;
    /**
     * Kept so the recreate test can rebuild the activity through the same controller.
     */
    private ActivityController<MainTwoActivity> controller;
    private MainTwoActivity activity;
    private View root;

    /** A switched-on, running chair, connected, with its screen opened with the device list's extras. */
    @Before
    public void open() {
        TestKit.fresh();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        chair = StandInChair.install("563A", MAC, true);
        chair.setOn(true);
        // The chair is added to DeviceManager here; the delete test later checks that this list
        // ends empty.
        DeviceManager.getInstance().addDevice(chair.device);
        BleController.getInstance().connect(MAC);
        idleFor(500);
        Bundle extras = new Bundle();
        extras.putInt("state", DeviceItemViewModel.STATE_CONNECTED);
        extras.putSerializable("chair", new DeviceManager.DeviceInfo("563A", MAC, "按摩椅"));
        controller = Robolectric.buildActivity(MainTwoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTwoActivity.class).putExtras(extras)).setup();
        activity = controller.get();
        // This first push gives the screen the chair's status; the toggle test relies on each
        // toggle starting unchecked.
        push(chair);
        root = activity.getWindow().getDecorView();
    }

    @After
    public void tearDown() {
        MassageModelHolder.getInstance().getDataModel().setCancelled(false);
        TestKit.release();
    }

    /** The control labelled text: the nearest view up from the label that takes clicks. */
    private View control(String text) {
        return TestKit.control(root, text);
    }

    private void click(String text) {
        control(text).performClick();
        idle();
    }

    private int[] last() {
        return chair.lastCommand();
    }

    private static View popupContent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Asserts the latest dialog shows and reaches its root through btn_ok.
        return dialog.findViewById(R.id.btn_ok).getRootView();
    }

    private static void tapDialogButton(String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches text that contains the given string, ignoring case, and the
        // first match is clicked; with no match, get(0) throws IndexOutOfBoundsException.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    @Test
    public void screenSendsItsControlsAndFollowsTheChair() {
        // Toggles send the opposite of the chair's state; the chair takes it up in its status and the button follows.
        for (Object[] toggle : new Object[][]{{"静音", CommandCodes.MUTE_SWITCH}, {"定时", CommandCodes.TIME_SWITCH},
                {"联动", CommandCodes.LINKAGE_SWITCH}}) {
            // on runs 1 then 0. For 静音: it starts unchecked, the click sends {MUTE_SWITCH, 1} and
            // it becomes checked; on the next pass the click sends 0 and it unchecks.
            for (int on = 1; on >= 0; on--) {
                assertEquals(on == 0, ((CheckButton) control((String) toggle[0])).isChecked());
                click((String) toggle[0]);
                // The code is cast to Byte because it was boxed as one in the Object array; it
                // then widens to int in the array.
                assertArrayEquals(new int[]{(Byte) toggle[1], on}, last());
                assertEquals(on == 1, ((CheckButton) control((String) toggle[0])).isChecked());
            }
        }
        click("姿态复位");
        assertArrayEquals(new int[]{CommandCodes.POSTURE_RESET, 0xFF}, last());

        // Lines and steps: the level shown is the chair's.
        click("档位");
        click("+");
        assertArrayEquals(new int[]{CommandCodes.LEVEL_UP, 0xFF}, last());
        // The level is read from the second child of 档's parent, and it shows the chair's level 2.
        assertEquals("2", ((TextView) ((ViewGroup) withText(root, "档").getParent()).getChildAt(1)).getText().toString());
        click("-");
        assertArrayEquals(new int[]{CommandCodes.LEVEL_DOWN, 0xFF}, last());
        click("时间");
        idleFor(1000); // + lets one tap a second through
        click("+");
        // On 时间, + sends SET_TIME with a whole value of 20 rather than a step code.
        assertArrayEquals(new int[]{CommandCodes.SET_TIME, 20}, last());

        // Sliders follow the chair's selector.
        click("复位");
        assertArrayEquals(new int[]{CommandCodes.RESET, 0xFF}, last());
        assertTrue(((ItemSlider) control("复位")).isChecked());
        assertFalse(((ItemSlider) control("开始")).isChecked());

        // Fixed point from the manual panel enables the hold-to-move buttons.
        View up = withText(root, "上移");
        // 上移 starts disabled; choosing rows 1 and 0 in the manual panel sends FIXED_POINT with 0
        // and enables it.
        assertFalse(up.isEnabled());
        click("手动程序");
        pick(activity, 1, 0);
        assertArrayEquals(new int[]{CommandCodes.FIXED_POINT, 0}, last());
        assertTrue(up.isEnabled());
        // Held, 上移 sends MOVE_HOLD with 2 and 下移 with 1; release or cancel sends 0.
        touch(up, MotionEvent.ACTION_DOWN);
        assertArrayEquals(new int[]{CommandCodes.MOVE_HOLD, 2}, last());
        touch(up, MotionEvent.ACTION_UP);
        assertArrayEquals(new int[]{CommandCodes.MOVE_HOLD, 0}, last());
        touch(withText(root, "下移"), MotionEvent.ACTION_DOWN);
        assertArrayEquals(new int[]{CommandCodes.MOVE_HOLD, 1}, last());
        touch(withText(root, "下移"), MotionEvent.ACTION_CANCEL);
        assertArrayEquals(new int[]{CommandCodes.MOVE_HOLD, 0}, last());

        // Play pauses and resumes; the hold row shows only while the chair runs.
        click("暂停");
        // 暂停 sends PAUSE with 0 and pauses the chair, which hides the hold row; a second tap
        // resumes and shows it again.
        assertArrayEquals(new int[]{CommandCodes.PAUSE, 0}, last());
        assertTrue(chair.isPaused());
        assertFalse(up.isShown());
        click("暂停");
        assertTrue(up.isShown());

        // The power switch turns the chair off and on again.
        click("关机");
        // 关机 sends POWER with 0; with the chair off, 暂停 is hidden, and 开机 turns the chair back on.
        assertArrayEquals(new int[]{CommandCodes.POWER, 0}, last());
        assertFalse(chair.isOn());
        assertFalse(withText(root, "暂停").isShown());
        click("开机");
        assertTrue(chair.isOn());
        assertNotNull(withText(root, "关机"));
    }

    @Test
    public void panelsSendTheChosenRowsAndOpenAtTheChairsState() {
        click("预设程序");
        assertEquals("疲劳恢复", wheel(activity, 0).getDisplayedValues()[0]);
        pick(activity, 2);
        // Row 2 of the preset wheel sends the bare code 0x99 with 0 and closes the picker.
        assertArrayEquals(new int[]{0x99, 0}, last());
        assertNull(activity.findViewById(R.id.optionspicker));
        assertTrue(((CheckButton) control("预设程序")).isChecked());
        // Reopened, the picker stands at the program the chair runs; 取消 sends nothing.
        int sent = chair.received.size();
        click("预设程序");
        assertEquals(2, wheel(activity, 0).getValue());
        activity.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertEquals(sent, chair.received.size());

        click("辅助枕");
        pick(activity, 1);
        // 辅助枕 row 1 sends 159 with 0; reopened, the wheel stands at row 1.
        assertArrayEquals(new int[]{159, 0}, last());
        assertTrue(((CheckButton) control("辅助枕")).isChecked());
        click("辅助枕");
        assertEquals(1, wheel(activity, 0).getValue());
        activity.findViewById(R.id.tv_cancel).performClick();
        idle();

        // Two linked wheels: the second lists the choices of the first wheel's row.
        click("气囊力度");
        assertEquals("上半身", wheel(activity, 1).getDisplayedValues()[0]);
        pick(activity, 1, 2);
        assertArrayEquals(new int[]{CommandCodes.CMD_MASSAGE_MODE, CommandCodes.CMD_ROLL_IMMEDIATE}, last());

        click("手动程序");
        pick(activity, 2, 1);
        // Rows 2 and 1 of the manual wheels send CMD_HAND_WIDTH with 2.
        assertArrayEquals(new int[]{CommandCodes.CMD_HAND_WIDTH, 2}, last());

        // More settings: back angle moves while held.
        click("更多设置");
        View popup = popupContent();
        // Press sends BACK_ANGLE_UP with VALUE_ON and release sends STOP_RUNNING; btn_ok closes
        // the popup.
        touch(popup.findViewById(R.id.cb_up), MotionEvent.ACTION_DOWN);
        assertArrayEquals(new int[]{CommandCodes.BACK_ANGLE_UP, CommandCodes.VALUE_ON}, last());
        touch(popup.findViewById(R.id.cb_up), MotionEvent.ACTION_UP);
        assertArrayEquals(new int[]{CommandCodes.STOP_RUNNING, 0}, last());
        popup.findViewById(R.id.btn_ok).performClick();
        idle();
        assertFalse(popup.isShown());
    }

    @Test
    public void aRecreatedScreenAloneAnswersItsControls() {
        MainTwoActivity old = activity;
        // recreate() destroys the old instance and builds a new one, so root is fetched again or
        // taps would reach the old window.
        activity = controller.recreate().get();
        root = activity.getWindow().getDecorView();
        click("预设程序");
        assertNotNull(activity.findViewById(R.id.optionspicker));
        // Only the new screen opens a picker, so the old instance no longer answers the tap.
        assertNull(old.findViewById(R.id.optionspicker));
    }

    @Test
    public void detectionWindowFollowsTheChair() {
        chair.status[15] = 1;
        push(chair);
        View window = popupContent();
        assertEquals("智能体位检测中请您耐心等待...", ((TextView) window.findViewById(R.id.tv_value)).getText().toString());

        chair.status[15] = 4;
        push(chair);
        assertEquals("确定", ((Button) window.findViewById(R.id.btn_ok)).getText().toString());
        touch(window.findViewById(R.id.cb_up), MotionEvent.ACTION_DOWN);
        // While adjusting (4), cb_up sends POSITION_UP with 1 on press and 0 on release, unlike
        // MainActivity's VALUE_ON then STOP_RUNNING.
        assertArrayEquals(new int[]{CommandCodes.POSITION_UP, 1}, last());
        touch(window.findViewById(R.id.cb_up), MotionEvent.ACTION_UP);
        assertArrayEquals(new int[]{CommandCodes.POSITION_UP, 0}, last());
        window.findViewById(R.id.btn_ok).performClick();
        idle();
        assertArrayEquals(new int[]{CommandCodes.POSITION_CONFIRM, CommandCodes.VALUE_ON}, last());
        // Back to measuring, the button cancels again and says so.
        chair.status[15] = 1;
        push(chair);
        assertEquals("取消", ((Button) window.findViewById(R.id.btn_ok)).getText().toString());

        chair.status[15] = 2;
        push(chair);
        // Byte 15 at 2 closes the window.
        assertFalse(window.isShown());
    }

    @Test
    public void customProgramIsSavedFromTheScreenRenamedRunAndDeleted() {
        // The chair runs the lower-body airbag at width 2: save that into slot M2 and name it.
        chair.status[43] = 2;
        chair.status[29] = 2;
        push(chair);
        click("保存程序");
        // Wheel row 1 is slot M2: an unnamed slot i shows as M followed by i + 1.
        assertEquals("M2", wheel(activity, 0).getDisplayedValues()[1]);
        pick(activity, 1);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The name field is taken as the focused view in the latest dialog.
        EditText name = (EditText) ShadowDialog.getLatestDialog().getWindow().getDecorView().findFocus();
        name.setText("晨间");
        tapDialogButton("确定");

        // Run it after the chair moved on: the stored settings go back to the chair.
        chair.status[43] = 1;
        chair.status[29] = 1;
        push(chair);
        click("自定义程序");
        // Slot 1 now shows the name 晨间 in place of M2.
        assertEquals("晨间", wheel(activity, 0).getDisplayedValues()[1]);
        pick(activity, 1);
        // Only the low bits are compared: byte 43 masked with 7 and byte 29 with 3, and 2 & 7 = 2,
        // 2 & 3 = 2, the values that were saved.
        assertEquals(2, chair.status[43] & 7);
        assertEquals(2, chair.status[29] & 3);

        // Delete it after the prompt; an empty slot sends nothing.
        click("自定义程序");
        // On this picker tv_cancel leads to a prompt, and its 确定 deletes slot 1, as the empty-slot
        // check below shows.
        activity.findViewById(R.id.tv_cancel).performClick();
        idle();
        tapDialogButton("确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        int sent = chair.received.size();
        click("自定义程序");
        pick(activity, 1);
        // The emptied slot only raises a toast; the received count stays the same.
        assertEquals("未保存自定义程序", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, chair.received.size());
    }

    @Test
    public void programsAreKeptPerChairAndGoWithTheDeletedChair() {
        ProgramStore.ProgramSettings settings = new ProgramStore.ProgramSettings();
        // Slots are kept per address: the name set for MAC does not reach another address, which
        // still shows the default M1.
        assertTrue(new ProgramStore(MAC).setProgram(0, settings));
        assertTrue(new ProgramStore(MAC).setRealName(0, "午休"));
        assertEquals("午休", new ProgramStore(MAC).getDisplayName(0));
        assertEquals("M1", new ProgramStore("AA:BB:CC:DD:EE:FF").getDisplayName(0));

        // The right icon opens a popup list whose first item deletes the chair.
        activity.findViewById(R.id.iv_right_icon).performClick();
        idle();
        ListView menu = TestKit.popupList();
        menu.performItemClick(null, 0, 0);
        idle();
        // The screen finishes with isDelete true in its result, and the device list, the link and
        // slot 0's program are all cleared.
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isDelete", false));
        assertTrue(DeviceManager.getInstance().getDevices().isEmpty());
        assertNull(BleController.getInstance().getDevice());
        assertNull(new ProgramStore(MAC).getSlots().get(0).program);
    }
}
