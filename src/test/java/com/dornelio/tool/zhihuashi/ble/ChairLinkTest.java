/*
 * Each test installs a StandInChair, drives BleController, MassageCommandSender or BleFrameParser
 * directly, and checks the frames the chair received, the listener events recorded in events, or
 * the values MassageModelHolder holds afterwards. The parser and the model holder live for the
 * whole process, so every chair is stamped on install and tearDown releases the link before the
 * next test.
 */
package com.dornelio.tool.zhihuashi.ble;

import static com.dornelio.tool.zhihuashi.TestKit.idle;
import static com.dornelio.tool.zhihuashi.TestKit.idleFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;

import com.dornelio.tool.zhihuashi.TestKit;
import com.dornelio.tool.zhihuashi.callback.DeviceCallback;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;
import com.dornelio.tool.zhihuashi.standin.StandInChair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The chair link under the screens: connecting by a name not yet known, the command frame, the status parser, the send gates. */
@RunWith(RobolectricTestRunner.class)
public class ChairLinkTest {
    private static final String MAC = "00:11:22:33:44:55";
    /**
     * Filled in callback order by the listener from setUp; JUnit builds a new instance for each
     * test, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final MassageModelHolder models = MassageModelHolder.getInstance();
    private StandInChair chair;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        BleController.getInstance().setListener(new DeviceCallback() {
            public void onCancel() { events.add("cancel"); }
            public void onConnecting() { events.add("connecting"); }
            public void onReady() { events.add("ready"); }
            public void onFailed() { events.add("failed"); }
            public void onDisconnected(String mac) { events.add("disconnected " + mac); }
            public void onStart() { events.add("status"); }
        });
    }

    @After
    public void tearDown() {
        TestKit.release();
    }

    /** A chair whose frames differ from every earlier test's (the parser drops a repeat of the last frame). */
    private StandInChair install(String name, boolean nameKnown) {
        StandInChair installed = StandInChair.install(name, MAC, nameKnown);
        TestKit.stamp(installed);
        return installed;
    }

    private void connect(StandInChair standIn) {
        chair = standIn;
        BleController.getInstance().connect(MAC);
        // Half a second of looper time lets the connection reach ready before the test sends or
        // checks anything.
        idleFor(500);
    }

    /**
     * Space-separated hex pairs to bytes, values above 7F wrapping to negative: "7E FF" gives
     * {126, -1}.
     */
    private static byte[] hex(String text) {
        String[] parts = text.split(" ");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        return bytes;
    }

    /**
     * onStart is recorded as "status", once per status frame the parser accepts.
     */
    private int statusEvents() {
        int count = 0;
        for (String event : events) if (event.equals("status")) count++;
        return count;
    }

    @Test
    public void scansForAChairWhoseNameIsNotKnown() {
        install("M2062B", false);
        BleController.getInstance().connect(MAC);
        // After idle() alone no device is set yet, because the unknown name has to be found by a
        // scan first; one more second of looper time lets the scan find the chair and reach ready.
        idle();
        assertNull(BleController.getInstance().getDevice());
        idleFor(1000);
        assertEquals("M2062B", BleController.getInstance().getDevice().getName());
        assertTrue(events.contains("ready"));
    }

    @Test
    public void commandLeavesAsEscapedFrame() {
        StandInChair standIn = install("M1071A01", true);
        standIn.setOn(true);
        connect(standIn);

        MassageCommandSender.getInstance().sendCommand(CommandCodes.AUTO_PROGRAM, (byte) 3);
        idle();
        // The byte before the closing 7E is the low byte of the sum of every byte between the
        // flags: 00+01+32+...+03 comes to 0x170, giving 70; sending the program also stores 3 in
        // the model.
        assertArrayEquals(hex("7E 00 01 32 00 00 03 FF 08 10 00 00 20 00 00 03 70 7E"),
                chair.received.get(chair.received.size() - 1));
        assertEquals(3, models.getAirbagModel().getProgram());

        // Command 0x5E and parameter 0x7E are escaped, as is a checksum of 0x7E; 21 bytes go out as 20 + 1.
        MassageCommandSender.getInstance().sendCommand((byte) 0x5E, (byte) 0x7E);
        idle();
        // On the wire 0x5E becomes 5E 5D and 0x7E becomes 5E 7D; the checksum is summed over the
        // unescaped bytes, where 5E and 7E bring the total to 0x229 and so 29.
        assertArrayEquals(hex("7E 00 01 32 00 00 03 FF 08 10 00 00 5E 5D 00 00 5E 7D 29 7E"),
                chair.received.get(chair.received.size() - 1));

        // A frame with a body, a numbered block, a four-byte frame and a position frame go out as built.
        MassageCommandSender sender = MassageCommandSender.getInstance();
        sender.sendFrame(new byte[] {0, 0x21}, new byte[] {1, 2});
        sender.sendDataBlock(new byte[] {0, 0x22}, new byte[] {3, 4}, 256);
        sender.buildFrame(new byte[] {0, 17});
        sender.buildStatusFrame(new byte[] {5, 6});
        idle();
        int count = chair.received.size();
        // The four frames arrive in the order sent, so they are the last four received.
        assertArrayEquals(hex("7E 00 01 32 00 00 02 FF 84 21 00 01 02 01 DD 7E"), chair.received.get(count - 4));
        assertArrayEquals(hex("7E 00 01 32 00 00 02 FF 09 22 00 01 00 00 00 03 04 67 7E"), chair.received.get(count - 3));
        assertArrayEquals(hex("7E 00 01 32 00 00 02 FF 04 11 00 01 4A 7E"), chair.received.get(count - 2));
        assertArrayEquals(hex("7E 00 01 32 00 00 02 FF 05 06 05 00 00 44 7E"), chair.received.get(count - 1));
    }

    @Test
    public void parserDropsBadShortAndRepeatedFramesAndJoinsSplitOnes() {
        StandInChair frames = install("M1071A01", true);
        BleFrameParser parser = BleFrameParser.getInstance();
        frames.status[18] = 21;
        // Two bad frames: one with raw byte 20 changed after it was built, and one padded with
        // zeros to 40 bytes with a freshly summed checksum in byte 38; neither may count as a
        // status frame.
        byte[] raw = StandInChair.unescape(frames.statusFrame());
        raw[20]++;
        parser.onDataReceived(StandInChair.escape(raw));
        raw = Arrays.copyOf(StandInChair.unescape(frames.statusFrame()), 40);
        int sum = 0;
        for (int i = 1; i < 38; i++) sum += raw[i];
        raw[38] = (byte) sum;
        parser.onDataReceived(StandInChair.escape(raw));
        assertEquals(0, statusEvents());

        frames.status[18] = 22;
        byte[] good = frames.statusFrame();
        // The second copy and the frame rebuilt from two pieces are both repeats of the first, so
        // only one event counts; status byte 18 reads back as timer minutes, 22.
        parser.onDataReceived(good);
        parser.onDataReceived(good);
        parser.onDataReceived(Arrays.copyOfRange(good, 0, 10));
        parser.onDataReceived(Arrays.copyOfRange(good, 10, good.length));
        assertEquals(1, statusEvents());
        assertEquals(22, models.getStateModel().getTimerMinutes());

        // Data bytes 0x7E and 0x5E travel escaped; the frame arrives in three pieces.
        frames.status[18] = 23;
        frames.status[26] = 0x7E;
        frames.status[33] = 0x5E;
        byte[] escaped = frames.statusFrame();
        parser.onDataReceived(Arrays.copyOfRange(escaped, 0, 5));
        parser.onDataReceived(Arrays.copyOfRange(escaped, 5, 30));
        parser.onDataReceived(Arrays.copyOfRange(escaped, 30, escaped.length));
        assertEquals(2, statusEvents());
        assertEquals(23, models.getStateModel().getTimerMinutes());
        assertEquals(14, models.getAirbagModel().getLevel());
        assertEquals(0x5E, models.getAirbagModel().getManualProgress());

        // A chunk that closes the pending frame with its first byte and opens the next one at once.
        frames.status[18] = 24;
        byte[] first = frames.statusFrame();
        frames.status[18] = 25;
        byte[] second = frames.statusFrame();
        // The first frame is held without its closing flag; the joined chunk's leading 7E ends it,
        // and the rest is the whole second frame, so both count and the events go from 2 to 4.
        parser.onDataReceived(Arrays.copyOfRange(first, 0, first.length - 1));
        byte[] joined = new byte[second.length + 1];
        joined[0] = 0x7E;
        System.arraycopy(second, 0, joined, 1, second.length);
        parser.onDataReceived(joined);
        assertEquals(4, statusEvents());
        assertEquals(25, models.getStateModel().getTimerMinutes());
    }

    @Test
    public void aDisconnectClearsTheReportedMode() {
        StandInChair standIn = install("M1071A01", true);
        standIn.setOn(true);
        // Byte 37 set to 30 is expected to read back as getFlag30() true once the frame is pushed,
        // and false after the link drops.
        standIn.status[37] = 30;
        connect(standIn);
        standIn.pushStatus();
        idle();
        assertTrue(models.getModeModel().getFlag30());
        BleController.getInstance().disconnect();
        idle();
        assertFalse(models.getModeModel().getFlag30());
    }

    @Test
    public void aScanThatFailsIsCancelledOnce() {
        // No chair in range, and the platform's scanner reports that the scan failed.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is turned on and no StandInChair is installed, so connect has to scan and
        // finds nothing.
        shadowOf(adapter).setEnabled(true);
        BleController.getInstance().connect(MAC);
        // Every scan callback the connect call registered is told the scan failed.
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
        }
        // Idling past ten seconds lets any delayed scan timeout run as well; the exact list check
        // shows cancel was reported once and nothing else.
        idleFor(10_500);
        assertEquals(Arrays.asList("cancel"), events);
    }

    @Test
    public void gatesShowTheirToastAndSendNothing() {
        MassageCommandSender sender = MassageCommandSender.getInstance();
        sender.sendCommand(CommandCodes.POWER, (byte) 0);
        idle();
        assertEquals("请先连接按摩椅", ShadowToast.getTextOfLatestToast());

        connect(install("M1071A01", true));
        // Connected but off: LEVEL_UP reaches the chair not at all, while POWER still gets through
        // and turns it on.
        sender.sendCommand(CommandCodes.LEVEL_UP, (byte) -1);
        idle();
        assertEquals("按摩椅未启动", ShadowToast.getTextOfLatestToast());
        assertEquals(0, chair.received.size());
        sender.sendCommand(CommandCodes.POWER, (byte) 0);
        idle();
        assertTrue(chair.isOn());

        // The paused state reaches the app only through a pushed status frame; after that LEVEL_UP
        // is refused and the received count stays at the single POWER frame, while PAUSE still
        // passes and resumes the chair.
        chair.setPaused(true);
        chair.pushStatus();
        idle();
        sender.sendCommand(CommandCodes.LEVEL_UP, (byte) -1);
        idle();
        assertEquals("按摩椅已暂停", ShadowToast.getTextOfLatestToast());
        assertEquals(1, chair.received.size());
        sender.sendCommand(CommandCodes.PAUSE, (byte) 0);
        idle();
        assertFalse(chair.isPaused());
    }
}
