// Stand-in wristband (a device): holds hourly step samples and nights of sleep, advertises the band service
// to LE scans (Robolectric's scanner shadow) and is in range of the stand-in pedometer SDK, which syncs from it.
package band;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.yc.pedometer.sdk.Band;
import com.yc.pedometer.sdk.a_2;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInBand implements Band {
    private final String address;
    private final String name;
    private final Map<String, int[]> hourlySteps = new HashMap<>();
    private final Map<String, int[]> sleep = new HashMap<>();

    public StandInBand(String address, String name) {
        this.address = address;
        this.name = name;
    }

    /** Records the steps of one hour of the day (yyyyMMdd). */
    public StandInBand steps(String day, int hour, int steps) {
        if (!hourlySteps.containsKey(day)) {
            hourlySteps.put(day, new int[24]);
        }
        hourlySteps.get(day)[hour] = steps;
        return this;
    }

    /** Records the night before the day (yyyyMMdd), in minutes. */
    public StandInBand sleep(String day, int deepMinutes, int lightMinutes, int wakeCount) {
        sleep.put(day, new int[]{deepMinutes, lightMinutes, wakeCount});
        return this;
    }

    /** Comes into range: advertises its name and the band service (0x5455) and can be linked. */
    public void comeInRange() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[7 + nameBytes.length];
        record[0] = 3;
        record[1] = 0x03; // complete list of 16-bit service UUIDs
        record[2] = 0x55;
        record[3] = 0x54;
        record[4] = (byte) (nameBytes.length + 1);
        record[5] = 0x09; // complete local name
        System.arraycopy(nameBytes, 0, record, 6, nameBytes.length);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(record), -60, System.nanoTime()));
        a_2.inRange(address, this);
    }

    @Override
    public Map<String, int[]> getHourlySteps() {
        return hourlySteps;
    }

    @Override
    public Map<String, int[]> getSleep() {
        return sleep;
    }
}
