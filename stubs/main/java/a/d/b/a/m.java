// Stand-in for the pedometer SDK's one-night sleep record (obfuscated name a.d.b.a.m), the SleepInfo that
// WristBandHelper reads.
package a.d.b.a;

import sdk.band.data.model.SleepInfo;

public class m extends SleepInfo {
    public m(int deepSleep, int lightSleep, int wakeCount) {
        super(deepSleep, lightSleep, wakeCount);
    }
}
