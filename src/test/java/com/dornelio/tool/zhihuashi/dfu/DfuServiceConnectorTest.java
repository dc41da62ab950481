/*
 * Binds the real DfuService through DfuServiceConnector under Robolectric and runs firmware
 * updates against a DfuTarget reached at a normal address and an OTA address. bind wires the
 * service's binder into bindService, waits for the listener to hand over the connector, and writes
 * a 1000-byte image to a temp file. Each test then calls startDfu and polls until the listener
 * reports success or an error. It checks the reported state sequence, the progress and the bytes
 * the target received.
 */
package com.dornelio.tool.zhihuashi.dfu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.realsil.android.blehub.dfu.DfuEventListener;
import com.realsil.android.blehub.dfu.DfuService;
import com.realsil.android.blehub.dfu.DfuServiceConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A caller binds DfuService through DfuServiceConnector and updates the stand-in target. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DfuServiceConnectorTest {
    private static final String ADDRESS = "00:11:22:33:44:55", OTA_ADDRESS = "00:11:22:33:44:56";
    private final DfuTarget target = new DfuTarget(ADDRESS, OTA_ADDRESS);
    private final List<Integer> states = new ArrayList<>(), progress = new ArrayList<>();
    private DfuServiceConnector dfu;
    private Integer success, error;
    private String path;
    private final byte[] image = new byte[1000];

    @Before
    public void bind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DfuService service = Robolectric.setupService(DfuService.class);
        // Without this mapping, Robolectric's bindService connects nothing and onConnectionChanged
        // never sets dfu.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DfuService.class), service.onBind(null));
        assertTrue(DfuServiceConnector.create(app, new DfuEventListener() {
            @Override public void onConnectionChanged(boolean connected, DfuServiceConnector connector) { dfu = connector; }
            @Override public void onProcessStateChanged(int state) { states.add(state); }
            @Override public void onProgressChanged(int p) { progress.add(p); }
            @Override public void onSuccess(int result) { success = result; }
            @Override public void onError(int e) { error = e; }
        }));
        // dfu is set only once this idle delivers the connection, so no test may use it before
        // this point.
        shadowOf(getMainLooper()).idle();
        // i*7 keeps only its low byte, so i = 37 gives 259, stored as 3. The values vary by
        // position, so a shifted or reordered copy fails assertArrayEquals.
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 7);
        File file = File.createTempFile("firmware", ".bin");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(image); }
        path = file.getPath();
    }

    private void runUntilDone() throws InterruptedException {
        // Each round sleeps 10 ms of real time so the service's own threads can work, then runs
        // 100 ms of main-looper time. That is at most about 5 s of wall time and 50 s of looper
        // time. If neither callback arrives, the loop simply ends and the assertions fail.
        for (int i = 0; i < 500 && success == null && error == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void updateEntersOtaFindsTargetAndSendsImage() throws Exception {
        assertTrue(dfu.startDfu(ADDRESS, path));
        runUntilDone();
        assertNull(error);
        assertEquals(Integer.valueOf(1), success);
        assertEquals(Arrays.asList(257, 258, 259, 260, 261, 262), states);
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        assertTrue(progress.size() > 10);
        assertArrayEquals(image, target.firmware);
    }

    @Test
    public void nonZeroModeUpdatesTargetAlreadyInOtaMode() throws Exception {
        target.otaMode = true;
        assertTrue(dfu.setMode(1)); // any mode but 0 skips entering OTA mode and the scan
        assertTrue(dfu.startDfu(OTA_ADDRESS, path));
        runUntilDone();
        assertEquals(Integer.valueOf(1), success);
        // States 258 and 259 of the full run never occur here.
        assertEquals(Arrays.asList(257, 260, 261, 262), states);
        assertArrayEquals(image, target.firmware);
    }

    @Test
    public void refusesMissingFileAndBadAddress() {
        assertFalse(dfu.startDfu(ADDRESS, path + ".missing"));
        // Five address groups instead of six. Both refusals are immediate and leave the connector
        // idle.
        assertFalse(dfu.startDfu("00:11:22:33:44", path));
        assertFalse(dfu.isBusy());
    }

    @Test
    public void reportsTargetNotFound() throws Exception {
        // The target does not come back in OTA mode, so the run stops after state 259 with the
        // reboot error and no firmware is written.
        target.comesBackInOta = false;
        assertTrue(dfu.startDfu(ADDRESS, path));
        runUntilDone();
        assertNull(success);
        assertEquals(Integer.valueOf(DfuServiceConnector.BG_DEVICE_REBOOT_ERROR), error);
        assertEquals(Arrays.asList(257, 258, 259), states);
        assertNull(target.firmware);
    }
}
