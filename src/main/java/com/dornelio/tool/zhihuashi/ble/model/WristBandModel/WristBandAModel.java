/*
 * Concrete wristband model that adds a name and a label and exposes setters for the base class's
 * filter bounds, which WristBandModel uses to give each copy of the same data its own filter.
 */
package com.dornelio.tool.zhihuashi.ble.model.WristBandModel;

import android.annotation.SuppressLint;
import android.os.Parcel;

import java.util.ArrayList;

/**
 * 对于属性进行封装
 */
@SuppressLint("ParcelCreator")
public class WristBandAModel extends BaseWristBandModel {

    private String name = "";

    private String label;

    public String getLabel() {
        return label;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public WristBandAModel(BaseWristBandModel mModel) {
        // Copies the nine attributes and shares the two lists, but not the source's bounds,
        // priority, count or weight, so the copy starts with every filter off.
        super(mModel.getType(), mModel.getStartHour(), mModel.getDuration(), mModel.getStartTime(), mModel.getSamples(),
                mModel.getMode(), mModel.getSpeed(), mModel.getHistory(), mModel.getLevel());
    }

    public WristBandAModel(int type, int startHour, int duration, int startTime, ArrayList<StepRecord> samples, int mode, int speed, ArrayList<StepRecord> history, int level) {
        super(type, startHour, duration, startTime, samples, mode, speed, history, level);
    }


    public void setStartHourRange(int minStartHour, int maxStartHour) {
        super.minStartHour = minStartHour;
        super.maxStartHour = maxStartHour;
    }


    public void setDurationRange(int minDuration, int maxDuration) {
        // Bounds are multiplied by 60 before storing, so setDurationRange(8, 10) accepts durations
        // from 480 up to but not including 600; the mode and level ranges below scale the same
        // way.
        super.minDuration = minDuration * 60; // 转换为实际值
        super.maxDuration = maxDuration * 60;
    }


    public void setSpeedRange(int minSpeed, int maxSpeed) {
        super.minSpeed = minSpeed;
        super.maxSpeed = maxSpeed;
    }

    public String getName() {
        // A name set to null reads back as an empty string and is stored as such.
        if (name == null) {
            name = "";
        }

        return name;
    }

    public void setName(String type) {
        this.name = type;
    }


    public void setModeRange(int minMode, int maxMode) {
        super.minMode = minMode * 60;
        super.maxMode = maxMode * 60;
    }


    public void setLevelRange(int minLevel, int maxLevel) {
        super.minLevel = minLevel * 60;
        super.maxLevel = maxLevel * 60;
    }


    public void setTypeRange(int minType, int maxType) {
        super.minType = minType;
        super.maxType = maxType;
    }


    public void setHourIndexRange(int minHourIndex, int maxHourIndex) {
        super.minHourIndex = minHourIndex;
        super.maxHourIndex = maxHourIndex;
    }


    /**
     * Sets the bounds of the sliding-sum check and its window; a window of 0 keeps the check off.
     */
    public void setWindowSumFilter(int minSum, int maxSum, int windowSize) {
        super.minWindowSum = minSum;
        super.maxWindowSum = maxSum;
        super.windowSize = windowSize;
    }


    public void setAverageFilter(int minAvg, int maxAvg, int windowSize) {
        super.minAverage = minAvg;
        super.maxAverage = maxAvg;
        super.averageWindow = windowSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
