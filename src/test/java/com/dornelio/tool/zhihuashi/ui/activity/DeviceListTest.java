package com.dornelio.tool.zhihuashi.ui.activity;

import static com.dornelio.tool.zhihuashi.TestKit.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.TestKit;
import com.dornelio.tool.zhihuashi.ble.device.DeviceManager;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.PreferenceUtils;
import com.dornelio.tool.zhihuashi.standin.StandInChair;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, privacy consent and the device list (saved chairs, scan and add, connect, open, delete), as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    private static final String MAC = "00:11:22:33:44:77";
    /**
     * Granted in setUp, and denied in one test to reach the permission path.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH};
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestKit.fresh();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    @After
    public void tearDown() {
        TestKit.release();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The label is the assertion message, so a missing control names itself when the test fails.
     */
    private static void click(View root, String label) {
        View view = withText(root, label);
        assertNotNull(label, view);
        view.performClick();
        idle(1);
    }

    private static DeviceListActivity openList() {
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        idle(1);
        return list;
    }

    private static ViewGroup row(Activity list, int index) {
        // The recycler is the third child of tv_scan's grandparent. getChildAt returns null past
        // the last row, which the tests use to assert an empty list.
        RecyclerView recycler = (RecyclerView) ((ViewGroup) list.findViewById(R.id.tv_scan).getParent().getParent()).getChildAt(2);
        return (ViewGroup) recycler.getChildAt(index);
    }

    /** Taps the add control (the image labelled 扫描添加按摩椅). */
    private static void tapAdd(Activity list) {
        ArrayList<View> found = new ArrayList<>();
        // The add control is an image found by its content description; get(0) throws if the label
        // is absent.
        list.getWindow().getDecorView().findViewsWithText(found, "扫描添加按摩椅", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle(1);
    }

    private static String shownTip() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was shown or the latest one is hidden, which is how the
        // tests see a tip disappear.
        return dialog == null || !dialog.isShowing() ? null : lastText(dialog.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first and keeps the last non-null TextView text. A child's text
     * replaces its parent's, and a later sibling's replaces an earlier one, so for a title above a
     * message it returns the message.
     */
    private static String lastText(View v) {
        String last = null;
        if (v instanceof TextView) last = ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = lastText(((ViewGroup) v).getChildAt(i));
                if (t != null) last = t;
            }
        }
        return last;
    }

    private static void clickSpan(TextView view, String linkText) {
        Spannable text = (Spannable) view.getText();
        // The link text must occur in the view's text, with a ClickableSpan covering its first
        // character. The span is found over that one character and clicked directly rather than
        // through a touch on the TextView.
        int at = text.toString().lastIndexOf(linkText);
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(view);
    }

    @Test
    public void firstStartAsksForConsentUntilAccepted() {
        GuiteActivity refused = Robolectric.buildActivity(GuiteActivity.class).setup().get();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        clickSpan(popup.findViewById(R.id.tv_read), "《隐私政策》");
        Intent page = shadowOf(refused).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.app-site.example/privacy.html", page.getStringExtra("url"));
        popup.findViewById(R.id.btn_cancel).performClick();
        // Three seconds let any delayed start run, so the null check below also covers a start
        // queued for later.
        idle(3);
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertEquals(0, PreferenceUtils.getInstance(app).getInt("privacy", 0));

        GuiteActivity start = Robolectric.buildActivity(GuiteActivity.class).setup().get();
        popup = ShadowDialog.getLatestDialog();
        View ok = popup.findViewById(R.id.btn_ok);
        // Accept stays disabled until the check box is tapped.
        assertFalse(ok.isEnabled());
        popup.findViewById(R.id.check).performClick();
        ok.performClick();
        idle(1);
        assertEquals(1, PreferenceUtils.getInstance(app).getInt("privacy", 0));
        assertEquals(DeviceListActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void laterStartOpensTheListAfterTwoSeconds() {
        PreferenceUtils.getInstance(app).putInt("privacy", 1);
        GuiteActivity start = Robolectric.buildActivity(GuiteActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Nothing at 1.9 s and the list at 2.1 s place the delayed start between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(DeviceListActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // Left with back before the 2 s are up: the list does not open.
        ActivityController<GuiteActivity> left = Robolectric.buildActivity(GuiteActivity.class).setup();
        left.get().onBackPressed();
        // The activity is destroyed before its 2 s pass, so the pending start must be dropped once
        // the screen is left.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void scanListsChairsAndPickingOneSavesItAcrossRuns() {
        StandInChair.install("Phone", "00:11:22:33:44:88", true);
        DeviceListActivity list = openList();
        assertNull(row(list, 0));

        // 确定 while the search has found nothing; the popup opened again at once searches anew.
        tapAdd(list);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandInChair.install("M2062B", MAC, true);
        tapAdd(list);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView found = popup.findViewById(R.id.recy);
        assertEquals(1, found.getAdapter().getItemCount());
        assertNotNull(withText(found, "M2062B"));
        ((ViewGroup) found.getChildAt(0)).performClick();
        idle(1);
        assertFalse(popup.isShowing());
        assertNotNull(withText(row(list, 0), "M2062B"));

        // A new app run: the chair comes back from what was saved, shown offline and with its icon
        // drawable set.
        TestKit.fresh();
        list = openList();
        ViewGroup saved = row(list, 0);
        assertNotNull(withText(saved, "M2062B"));
        assertNotNull(withText(saved, "离线"));
        assertNotNull(((ImageView) saved.getChildAt(0)).getDrawable());
    }

    @Test
    public void rowConnectsAndDisconnectsWithTips() {
        StandInChair chair = StandInChair.install("M1071A", MAC, true);
        DeviceManager.getInstance().addDevice(chair.device);
        DeviceListActivity list = openList();
        ViewGroup row = row(list, 0);

        click(row, "连接");
        assertEquals("连接成功", shownTip());
        assertTrue(chair.isConnected());
        assertNotNull(withText(row, "已连接"));
        // Two seconds are enough for the success tip to close itself; disconnecting then shows no
        // tip at all.
        idle(2);
        assertNull(shownTip());

        click(row, "断开");
        assertFalse(chair.isConnected());
        assertNotNull(withText(row, "离线"));
        assertNull(shownTip());
    }

    @Test
    public void aFailedConnectCanBeRetriedAndAnotherChairTakesTheLinkOver() {
        StandInChair first = StandInChair.install("M1071A", MAC, true);
        StandInChair second = StandInChair.install("M1071B", "00:11:22:33:44:99", true);
        // Row 0 is first and row 1 is second, as the checks below show.
        DeviceManager.getInstance().addDevice(second.device);
        DeviceManager.getInstance().addDevice(first.device);
        DeviceListActivity list = openList();

        // Out of range, the row falls back to offline at once, the failure tip appears only after
        // 30 s of looper time, and the controller keeps no device.
        first.inRange = false;
        click(row(list, 0), "连接");
        assertNotNull(withText(row(list, 0), "离线"));
        idle(30);
        assertEquals("连接失败", shownTip());
        assertNull(BleController.getInstance().getDevice());
        // The failure tip is allowed to close before the retry.
        idle(2);

        first.inRange = true;
        click(row(list, 0), "连接");
        assertEquals("连接成功", shownTip());
        assertTrue(first.isConnected());
        assertNotNull(withText(row(list, 0), "已连接"));
        idle(2);

        // Connecting the second chair drops the first, and the controller then holds only the
        // second.
        click(row(list, 1), "连接");
        assertFalse(first.isConnected());
        assertTrue(second.isConnected());
        assertNotNull(withText(row(list, 0), "离线"));
        assertNotNull(withText(row(list, 1), "已连接"));
        assertEquals(second.device, BleController.getInstance().getDevice());
    }

    @Test
    public void rowOpensTheChairScreenAndDeletingReloadsTheList() {
        StandInChair chair = StandInChair.install("M1071A", MAC, true);
        DeviceManager.getInstance().addDevice(chair.device);
        DeviceListActivity list = openList();
        click(row(list, 0), "连接");

        row(list, 0).performClick();
        // MainActivity is started for a result, which is how the deletion reaches the list later.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getExtras().getInt("state", -1));
        assertEquals(MAC, ((DeviceManager.DeviceInfo) open.getExtras().getSerializable("chair")).deviceMac);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        idle(1);
        main.findViewById(R.id.iv_right_icon).performClick();
        idle(1);
        ListView menu = TestKit.popupList();
        // Menu position 1 deletes the chair: the screen finishes, the saved list empties and the
        // controller drops the link.
        menu.performItemClick(null, 1, 1);
        idle(1);
        assertTrue(main.isFinishing());
        assertTrue(DeviceManager.getInstance().getDevices().isEmpty());
        assertNull(BleController.getInstance().getDevice());
        // Robolectric does not hand one built activity's result to another, so the result code and
        // intent are delivered to the list by hand.
        shadowOf(list).receiveResult(open, shadowOf(main).getResultCode(), shadowOf(main).getResultIntent());
        idle(1);
        assertEquals("删除成功", shownTip());
        assertNull(row(list, 0));
    }

    @Test
    public void addAndConnectStopWithoutBluetoothPermissionOrLocation() {
        StandInChair chair = StandInChair.install("M1071A", MAC, true);
        DeviceManager.getInstance().addDevice(chair.device);
        DeviceListActivity list = openList();

        // With Bluetooth off, adding stops at a toast and opens no popup.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        tapAdd(list);
        assertEquals("请打开蓝牙", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        click(row(list, 0), "连接");
        // Robolectric records the request without answering it, so every requested permission is
        // answered as denied through onRequestPermissionsResult.
        String[] asked = shadowOf(list).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        list.onRequestPermissionsResult(shadowOf(list).getLastRequestedPermission().requestCode, asked, denied);
        idle(1);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(chair.isConnected());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);

        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both location providers off, the add control stops at the location toast instead of
        // scanning.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        tapAdd(list);
        assertEquals("蓝牙扫描需要定位功能，请打开定位功能", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
