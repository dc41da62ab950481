package com.dornelio.tool.zhihuashi.ble.wristband;

import static com.dornelio.tool.zhihuashi.TestKit.control;
import static com.dornelio.tool.zhihuashi.TestKit.idle;
import static com.dornelio.tool.zhihuashi.TestKit.idleFor;
import static com.dornelio.tool.zhihuashi.TestKit.wheel;
import static com.dornelio.tool.zhihuashi.TestKit.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.TestKit;
import com.dornelio.tool.zhihuashi.ble.device.DeviceManager;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;
import com.dornelio.tool.zhihuashi.connect.PreferenceUtils;
import com.dornelio.tool.zhihuashi.standin.StandInChair;
import com.dornelio.tool.zhihuashi.ui.activity.MainActivity;
import com.dornelio.tool.zhihuashi.view.WristBandConnectPopuWindow;

import java.util.TimeZone;

import band.StandInBand;
import common.util.time.format.DateHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** On the M107 screen: bind the band from the menu, sync it, and send the recommended program. */
@RunWith(RobolectricTestRunner.class)
public class WristBandTest {
    private static final String CHAIR = "00:11:22:33:44:55";
    private static final String BAND = "C0:11:22:33:44:66";

    /**
     * Read at construction, before setUp moves the clock, so tearDown can put the real zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** A new run of the app (the link helper and the SDK are process singletons), at 12:30 local time. */
    @Before
    public void setUp() {
        TestKit.fresh();
        WristBandRulesTest.clockAt(12);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        TestKit.release();
    }

    @Test
    public void bindSyncAndSendTheRecommendedProgram() {
        StandInChair chair = StandInChair.install("M1071A01", CHAIR);
        chair.setOn(true);
        BleController.getInstance().connect(CHAIR);
        idle();
        String today = DateHelper.getDateString(0);
        // The 200 and 300 minutes of sleep make the 500 minutes counted later. The loop adds 300
        // steps for each hour from 7 to 11: 1500 in all, an average of 300 over five hours.
        StandInBand band = new StandInBand(BAND, "BAND-01").sleep(today, 200, 300, 4);
        for (int hour = 7; hour < 12; hour++) {
            band.steps(today, hour, 300);
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("chair", new DeviceManager.DeviceInfo("M1071A01", CHAIR, null)).putExtra("state", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();

        // The band popup closed while its search finds nothing yet; opened again at once, it searches anew.
        bindFromMenu(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
        band.comeInRange();

        // Menu item 绑定手环: the band popup scans and lists the band; picking it links and syncs it.
        bindFromMenu(activity);
        Dialog bandPopup = ShadowDialog.getLatestDialog();
        RecyclerView list = bandPopup.findViewById(R.id.recy);
        // Laid out by hand at 1000 by 1000 so the RecyclerView binds its rows as child views;
        // getChildAt(0) is then the scanned band.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        idle();

        // The wristband button: the synced day (300 steps an hour from 7 to 11, 500 minutes asleep) is recommended
        // programs 1, 5, 7 and 8 (3 finds no two hours of 1000 to 1500, 6 wants a short night); 完成 sends the first, 1.
        control(activity.getWindow().getDecorView(), "手环").performClick();
        // The wheel is read only after 3.2 s of main-looper time have run the work the tap queued.
        idleFor(3200);
        assertArrayEquals(new String[]{"舒适尊享", "泰式拉筋", "肩颈呵护", "小悠午安"}, wheel(activity, 0).getDisplayedValues());
        withText(activity.getWindow().getDecorView(), "完成").performClick();
        idle();
        // The code is masked with 0xFF so it compares as an unsigned value from 0 to 255 in
        // lastCommand's int array, followed by program 1.
        assertArrayEquals(new int[]{CommandCodes.PROGRAM & 0xFF, 1}, chair.lastCommand());

        // The connect popup built over a dialog shows its progress as well.
        WristBandConnectPopuWindow built = new WristBandConnectPopuWindow(bandPopup);
        // These calls only have to run without throwing; nothing is asserted on them.
        built.showPopupWindow();
        built.showConnected(90);
    }

    /**
     * Opens the toolbar's right-icon menu and clicks item 0, the bind item. The popup then gets
     * 600 ms of looper time to start its search.
     */
    private static void bindFromMenu(MainActivity activity) {
        activity.findViewById(R.id.iv_right_icon).performClick();
        idle();
        ListView menu = TestKit.popupList();
        menu.performItemClick(null, 0, 0);
        idleFor(600);
    }

    @Test
    public void aChairScreenReconnectsTheSavedBand() {
        StandInChair.install("M1071A01", CHAIR);
        // The band is in range before the screen opens and holds 300 steps for today's hour 0.
        new StandInBand(BAND, "BAND-01").steps(DateHelper.getDateString(0), 0, 300).comeInRange();
        // Only the saved MAC tells the screen which band to link; no popup is used in this test.
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).putString("wristmac", BAND);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("chair", new DeviceManager.DeviceInfo("M1071A01", CHAIR, null)).putExtra("state", 0);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        idleFor(3000);
        // After 3 s of looper time the shared WristLinkHelper holds the band's 300 steps, so the
        // band was linked and synced on its own.
        assertEquals(300, WristLinkHelper.getInstance().getSteps());
    }
}
