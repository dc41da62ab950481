// Stand-in for the pedometer SDK's one-night sleep record, under the name WristBandHelper uses (minutes).
package sdk.band.data.model;

public class SleepInfo {
    private final int deepSleep;
    private final int lightSleep;
    private final int wakeCount;

    public SleepInfo(int deepSleep, int lightSleep, int wakeCount) {
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
        this.wakeCount = wakeCount;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public int getWakeCount() {
        return wakeCount;
    }

    /** Minutes asleep: deep plus light. */
    public int getTotalTime() {
        return deepSleep + lightSleep;
    }
}
