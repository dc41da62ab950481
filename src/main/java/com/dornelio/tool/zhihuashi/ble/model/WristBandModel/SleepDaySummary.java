/*
 * Serializable holder of one day's sleep figures: sync, light and deep hours, an activity count
 * and a list of step records, all set from outside.
 */
package com.dornelio.tool.zhihuashi.ble.model.WristBandModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠时间结构
 */

public class SleepDaySummary implements Serializable {
    List<StepRecord> step;
    int syncHour;
    int lightHour;
    int deepHour;
    int activeCount;

    public SleepDaySummary() {
        // Starts with an empty list, so getSteps returns non-null until setSteps replaces it.
        this.step = new ArrayList<>();
        this.syncHour = 0;
        this.lightHour = 0;
        this.deepHour = 0;
        this.activeCount = 0;
    }

    public int getActiveCount() {
        return this.activeCount;
    }

    public int getDeepHour() {
        return this.deepHour;
    }

    public int getLightHour() {
        return this.lightHour;
    }

    /**
     * Returns the list itself, so changes made through it change this summary.
     */
    public List<StepRecord> getSteps() {
        return this.step;
    }

    public int getSyncHour() {
        return this.syncHour;
    }

    /**
     * 返回睡眠总时间
     */
    public int getTotalHours() {
        // Light 5 and deep 2 give 7; sync hours are not counted.
        return this.lightHour + this.deepHour;
    }


    public void setActiveCount(int type) {
        this.activeCount = type;
    }

    public void setDeepHour(int type) {
        this.deepHour = type;
    }

    public void setLightHour(int type) {
        this.lightHour = type;
    }

    public void setSteps(List<StepRecord> type) {
        this.step = type;
    }

    public void setSyncHour(int type) {
        this.syncHour = type;
    }
}
