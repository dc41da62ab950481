// Stand-in for the pedometer SDK's one-day step record, under the name WristBandHelper uses.
// Its hourly samples are the project's StepRecord (time = minute of the day the hour starts, step = steps).
package sdk.band.data.model;

import com.dornelio.tool.zhihuashi.ble.model.WristBandModel.StepRecord;

import java.util.ArrayList;

public class StepData {
    private final ArrayList<StepRecord> stepList;

    public StepData(ArrayList<StepRecord> stepList) {
        this.stepList = stepList;
    }

    public ArrayList<StepRecord> getStepList() {
        return stepList;
    }
}
