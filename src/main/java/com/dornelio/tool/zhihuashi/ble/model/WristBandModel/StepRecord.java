/*
 * Pairs a time with the step count recorded for it; the wristband window checks sum the step
 * values of consecutive records.
 */
package com.dornelio.tool.zhihuashi.ble.model.WristBandModel;

import java.io.Serializable;

/**
 * 记录当前时间对应的单位时间内的步数
 */

public class StepRecord implements Serializable {
    int time;
    int step;

    public StepRecord(int time, int step) {
        this.time = time;
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    public int getTime() {
        return time;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTime(int time) {
        this.time = time;
    }

}
