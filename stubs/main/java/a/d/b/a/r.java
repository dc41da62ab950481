// Stand-in for the pedometer SDK's one-day step record (obfuscated name a.d.b.a.r), the StepData that
// WristBandHelper reads.
package a.d.b.a;

import com.dornelio.tool.zhihuashi.ble.model.WristBandModel.StepRecord;

import java.util.ArrayList;

import sdk.band.data.model.StepData;

public class r extends StepData {
    public r(ArrayList<StepRecord> stepList) {
        super(stepList);
    }

    /** All steps of the day. */
    public int j() {
        int total = 0;
        for (StepRecord record : getStepList()) {
            total += record.getStep();
        }
        return total;
    }

    /** Running steps: the stand-in band counts walking only. */
    public int i() {
        return 0;
    }

    /** Walking steps. */
    public int r() {
        return j() - i();
    }
}
