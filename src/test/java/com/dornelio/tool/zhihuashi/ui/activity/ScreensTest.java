package com.dornelio.tool.zhihuashi.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelio.tool.zhihuashi.ble.device.DeviceManager;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;
import com.dornelio.tool.zhihuashi.standin.StandInChair;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two control screens, opened from the device list, driven by clicks against the stand-in chair. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String MAC = "00:11:22:33:44:66";

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH);
    }

    @After
    public void tearDown() {
        BleController.getInstance().disconnect();
        idle();
        BleController.getInstance().setListener(null);
        DeviceManager.getInstance().removeDevice(MAC);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || v instanceof TextView && text.contentEquals(((TextView) v).getText()))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the control whose label (a descendant TextView) reads text. */
    private static void click(View root, String text) {
        View label = find(root, TextView.class, text);
        assertNotNull(text, label);
        View target = label;
        while (!target.hasOnClickListeners()) target = (View) target.getParent();
        target.performClick();
        idle();
    }

    /** Opens the list with one saved chair, connects it from its row and opens its screen from the row. */
    private Intent connectAndOpen(StandInChair chair) {
        DeviceManager.getInstance().addDevice(chair.device);
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        idle();
        View root = list.getWindow().getDecorView();
        ViewGroup row = (ViewGroup) find(root, RecyclerView.class, null).getChildAt(0);
        assertNotNull(find(row, TextView.class, chair.device.getName()));
        assertNotNull(find(row, TextView.class, "离线"));

        click(row, "连接");
        assertNotNull(find(row, TextView.class, "已连接"));
        assertEquals(MAC, BleController.getInstance().getDevice().getAddress());

        row.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void m107ScreenSendsItsButtons() {
        StandInChair chair = StandInChair.install("M1071A01", MAC, true);
        chair.setOn(true);
        Intent intent = connectAndOpen(chair);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        View root = main.getWindow().getDecorView();
        click(root, "开始");
        assertArrayEquals(new int[]{CommandCodes.START, 0xFF}, chair.lastCommand());
        click(root, "快捷");
        assertArrayEquals(new int[]{CommandCodes.QUICK_TOGGLE, 0xFF}, chair.lastCommand());
    }
}
