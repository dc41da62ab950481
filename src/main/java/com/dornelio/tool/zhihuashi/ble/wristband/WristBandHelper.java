/*
 * Turns wristband step and sleep data into summary values and report models. updateRecords stamps
 * the current hour, then buckets the step records into one slot per elapsed hour, totals them, and
 * averages the latest slots. setSleepData copies the sleep figures into both raw and "synced"
 * fields. The synced fields can later be replaced from a WristBandAModel snapshot.
 * toWristBandAModel packs the state into that snapshot, and toWristBandModels builds up to eight
 * models from it.
 */
package com.dornelio.tool.zhihuashi.ble.wristband;

import com.dornelio.tool.zhihuashi.ble.model.WristBandModel.WristBandAModel;
import com.dornelio.tool.zhihuashi.ble.model.WristBandModel.WristBandModel;
import com.dornelio.tool.zhihuashi.connect.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sdk.band.data.model.SleepInfo;
import sdk.band.data.model.StepData;
import com.dornelio.tool.zhihuashi.ble.model.WristBandModel.StepRecord;

public class WristBandHelper {
    protected static final String TAG = "WristLinkHelp";
    ArrayList<StepRecord> stepRecords;
    SleepInfo sleepData;
    /**
     * Holds one StepRecord per hour index below syncHour. Placeholders with 0 steps fill hours
     * that have no record.
     */
    ArrayList hourlySteps;
    int deepSleep;
    int lightSleep;
    int wakeCount;
    int totalSteps = 0;
    /**
     * These synced sleep values start as copies of the raw ones, but applyModel, applySyncState
     * and resetSyncState change them without touching deepSleep, lightSleep or wakeCount.
     */
    int deepSleepSynced = 0;
    int lightSleepSynced = 0;
    int wakeCountSynced = 0;
    int syncHour = 0;
    int averageSteps = 0;
    int stepSum = 1000000;
    int totalSleepTime = 0;

    /**
     * syncHour must already be set, because it decides how many slots exist.
     */
    private void calculateSteps() {
        if (this.stepRecords != null) {
            int recentSum = 0;
            this.totalSteps = 0;
            this.hourlySteps = new ArrayList();
            for (int i = 0; i < this.syncHour; i++) {
                this.hourlySteps.add(new StepRecord(i * 60, 0));
            }
            for (int i2 = 0; i2 < this.stepRecords.size(); i2++) {
                StepRecord record = this.stepRecords.get(i2);
                int iMinutes = TimeUtils.toMinutes(record.getTime());
                // The result of TimeUtils.toMinutes is used directly as the slot index, so records
                // at or beyond syncHour are left out of both the slots and the total.
                if (iMinutes < this.syncHour) {
                    this.hourlySteps.remove(iMinutes);
                    this.hourlySteps.add(iMinutes, record);
                    this.totalSteps += record.getStep();
                    String str = "步数:" + record.getStep() + ";时间:" + TimeUtils.toMinutes(record.getTime()) + ";info.getTime:" + record.getTime();
                }
            }
            // If there are no records at all, averageSteps keeps whatever value it had before.
            if (this.stepRecords.size() != 0) {
                // Average over the most recent (up to five) hourly buckets
                int size = this.hourlySteps.size() - 1;
                int counted = 0;
                // Walks back from the last slot. For example, with syncHour 3 and slots of 100,
                // 200 and 300 steps, counted ends at 3 and the average is 200. With syncHour 0
                // there are no slots, so counted stays 0 and the average is 0.
                while (size >= 0) {
                    recentSum += ((StepRecord) this.hourlySteps.get(size)).getStep();
                    counted++;
                    if (counted >= 5) {
                        break;
                    } else {
                        size--;
                    }
                }
                if (counted != 0) {
                    this.averageSteps = recentSum / counted;
                } else {
                    this.averageSteps = recentSum;
                }
            }
        }
    }

    /**
     * sleepData must be non-null. The raw and synced fields end up equal until a model is applied.
     */
    private void readSleepData() {
        this.deepSleep = this.sleepData.getDeepSleep();
        this.lightSleep = this.sleepData.getLightSleep();
        this.wakeCount = this.sleepData.getWakeCount();
        this.totalSleepTime = this.sleepData.getTotalTime();
        new DecimalFormat("0.0");
        this.deepSleepSynced = this.deepSleep;
        this.lightSleepSynced = this.lightSleep;
        this.wakeCountSynced = this.wakeCount;
    }

    /**
     * Only steps strictly greater than i are counted. stepRecords must be non-null.
     */
    private int countStepsAbove(int i) {
        int count = 0;
        for (int index = 0; index < this.stepRecords.size(); index++) {
            if (this.stepRecords.get(index).getStep() > i) {
                count++;
            }
        }
        return count;
    }

    /**
     * Only steps strictly less than i are counted. stepRecords must be non-null.
     */
    private int countStepsBelow(int i) {
        int count = 0;
        for (int index = 0; index < this.stepRecords.size(); index++) {
            if (this.stepRecords.get(index).getStep() < i) {
                count++;
            }
        }
        return count;
    }

    private boolean isInHourRange(int i, int i2) {
        // The range is half-open: isInHourRange(6, 12) is true for hours 6 through 11.
        return this.syncHour >= i && this.syncHour < i2;
    }

    public void setSleepData(SleepInfo sleepInfo) {
        this.sleepData = sleepInfo;
        readSleepData();
    }

    public void setTotalSleepTime(int i) {
        this.totalSleepTime = i;
    }

    public void clearRecords() {
        this.totalSteps = 0;
        this.averageSteps = 0;
        this.stepRecords = new ArrayList<>();
        this.hourlySteps = new ArrayList();
    }

    public void setSyncHour(int i) {
        this.syncHour = i;
    }

    public void setTotalSteps(int i) {
        this.totalSteps = i;
    }

    /**
     * Reads the model's getters in the same order as the constructor arguments in
     * toWristBandAModel. The raw sleep fields are left as they are.
     */
    public void applyModel(WristBandAModel wristBandAModel) {
        this.totalSteps = wristBandAModel.getType();
        this.averageSteps = wristBandAModel.getStartHour();
        this.totalSleepTime = wristBandAModel.getDuration();
        this.syncHour = wristBandAModel.getStartTime();
        this.stepRecords = wristBandAModel.getSamples();
        this.deepSleepSynced = wristBandAModel.getMode();
        this.wakeCountSynced = wristBandAModel.getSpeed();
        this.hourlySteps = wristBandAModel.getHistory();
        this.lightSleepSynced = wristBandAModel.getLevel();
    }

    public void updateRecords(StepData stepData) {
        this.stepRecords = stepData.getStepList();
        // The hour must be refreshed first, because calculateSteps sizes the hourly slots from
        // syncHour.
        refreshSyncHour();
        calculateSteps();
    }

    public void refreshSyncHour() {
        // Calendar field 11 is HOUR_OF_DAY, from 0 to 23. At 14:30 this gives 14, so only the
        // completed hours 0–13 get slots.
        this.syncHour = Calendar.getInstance().get(11);
    }

    public int getWakeCountSynced() {
        return this.wakeCountSynced;
    }

    public List<WristBandModel> toWristBandModels() {
        ArrayList arrayList = new ArrayList();
        // Null lists are replaced with empty ones before the snapshot is taken.
        if (this.stepRecords == null) {
            this.stepRecords = new ArrayList<>();
        }
        if (this.hourlySteps == null) {
            this.hourlySteps = new ArrayList();
        }
        WristBandAModel summary = toWristBandAModel();
        // Builds models for indices 1–8 from one shared snapshot and keeps only those whose
        // meetsCriteria returns true.
        for (int i = 1; i < 9; i++) {
            WristBandModel wristBandModel = new WristBandModel(i, summary);
            if (wristBandModel.meetsCriteria()) {
                arrayList.add(wristBandModel);
            }
        }
        return arrayList;
    }

    public int getAverageSteps() {
        return this.averageSteps;
    }

    public int getWakeCount() {
        return this.wakeCount;
    }

    public WristBandAModel toWristBandAModel() {
        return new WristBandAModel(this.totalSteps, this.averageSteps, this.totalSleepTime, this.syncHour, this.stepRecords, this.deepSleepSynced, this.wakeCountSynced, this.hourlySteps, this.lightSleepSynced);
    }

    public int getDeepSleep() {
        return this.deepSleep;
    }

    public int getDeepSleepSynced() {
        return this.deepSleepSynced;
    }

    public int getLightSleep() {
        return this.lightSleep;
    }

    public int getLightSleepSynced() {
        return this.lightSleepSynced;
    }

    public SleepInfo getSleepData() {
        return this.sleepData;
    }

    public int getTotalSleepTime() {
        return this.totalSleepTime;
    }

    public int getTotalSteps() {
        return this.totalSteps;
    }

    public void setWakeCountSynced(int i) {
        this.wakeCountSynced = i;
    }

    public void setWakeCount(int i) {
        this.wakeCount = i;
    }

    public void setDeepSleep(int i) {
        this.deepSleep = i;
    }

    public void setDeepSleepSynced(int i) {
        this.deepSleepSynced = i;
    }

    public void setLightSleep(int i) {
        this.lightSleep = i;
    }

    public void setLightSleepSynced(int i) {
        this.lightSleepSynced = i;
    }

    public void applySyncState(WristBandAModel wristBandAModel) {
        // Only the synced sleep values and the total sleep time change here; the step data stays
        // as it is.
        this.wakeCountSynced = wristBandAModel.getSpeed();
        this.deepSleepSynced = wristBandAModel.getMode();
        this.lightSleepSynced = wristBandAModel.getLevel();
        this.totalSleepTime = wristBandAModel.getDuration();
    }

    public void resetSyncState() {
        // Zeroes the same four fields that applySyncState sets.
        this.wakeCountSynced = 0;
        this.deepSleepSynced = 0;
        this.lightSleepSynced = 0;
        this.totalSleepTime = 0;
    }
}
