/*
 * Describes one wristband sample by a few integer attributes and two lists of step records, and
 * carries optional filter bounds that subclasses fill in. passesFilters checks the attributes
 * against each bound pair that is switched on, then scans the history list for a run of records
 * whose step sum or average falls in range, and returns false at the first check that fails.
 * Bounds of zero leave a check off, so a fresh model passes every check. The Parcel constructor
 * reads nothing from the parcel.
 */
package com.dornelio.tool.zhihuashi.ble.model.WristBandModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public abstract class BaseWristBandModel implements Parcelable {
    private int type = 0;//这是模型的类型
    private int startHour = 0;
    private int duration = 0;
    private int startTime;
    /**
     * Starts at -1 and changes only through setPriority.
     */
    private int priority = -1;
    private int mode = 0;
    private int level = 0;
    private int speed = 0;
    public static final int TYPE_1 = 1;

    public static final int TYPE_2 = 2;

    public static final int TYPE_3 = 3;

    public static final int TYPE_4 = 4;

    public static final int TYPE_5 = 5;

    public static final int TYPE_6 = 6;

    public static final int TYPE_7 = 7;
    protected int count;
    protected int minStartHour = 0;
    protected int maxStartHour = 0;
    protected int minDuration = 0;
    protected int maxDuration = 0;
    protected int minSpeed = 0;
    protected int maxSpeed = 0;
    protected int minMode = 0;
    protected int maxMode = 0;
    protected int minLevel = 0;
    protected int maxLevel = 0;
    protected int minType = 0;
    protected int maxType = 0;
    protected int minHourIndex = 0;
    protected int maxHourIndex = 0;
    protected int minWindowSum = 0;
    protected int maxWindowSum = 0;
    /**
     * windowSize and averageWindow must each be nonzero for their scans to run, whatever the
     * bounds are.
     */
    protected int windowSize = 0;
    protected int weight = 0;
    protected int minAverage = 0;
    protected int maxAverage = 0;
    protected int averageWindow = 0;
    private ArrayList<StepRecord> samples;
    private ArrayList<StepRecord> history;

    public BaseWristBandModel() {

    }

    public BaseWristBandModel(Parcel in) {

    }

    /**
     * Keeps the list objects passed in rather than copies, so later changes to them show up in
     * passesFilters.
     */
    public BaseWristBandModel(int type, int startHour, int duration, int startTime, ArrayList<StepRecord> samples, int mode, int speed, ArrayList<StepRecord> history, int level) {
        this.type = type;
        this.startHour = startHour;
        this.duration = duration;
        this.startTime = startTime;
        this.samples = samples;
        this.mode = mode;
        this.speed = speed;
        this.history = history;
        this.level = level;
    }

    public int getSpeed() {
        return speed;
    }

    public int getStartHour() {
        return startHour;
    }


    public int getMode() {
        return mode;
    }

    public int getLevel() {
        return level;
    }

    public ArrayList<StepRecord> getHistory() {
        return history;
    }

    public ArrayList<StepRecord> getSamples() {
        return samples;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getPriority() {
        return priority;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public int getCount() {
        return count;
    }

    public int getWeight() {
        return weight;
    }

    protected boolean passesFilters() {
        int findIndex;
        boolean findSuccess2;
        // Runs only when both bounds are nonzero, and compares startTime, not startHour, against
        // the half-open range [min, max).
        if (minStartHour != 0 && maxStartHour != 0 && (startTime < minStartHour || startTime >= maxStartHour)) {
            // 当 start hour 不在范围内。
            return false;
        }
        // Either nonzero bound switches a check on; duration, mode, level, type and startHour use
        // [min, max), while speed below includes both ends.
        if (minDuration != 0 || maxDuration != 0) {
            if (duration < minDuration || duration >= maxDuration) {
                // 当持续时间不在这个范围之内
                return false;
            }
        }
        if (minSpeed != 0 || maxSpeed != 0) {
            if (speed < minSpeed || speed > maxSpeed) {
                // 当 speed 不在这个范围之内
                return false;
            }
        }
        if (minMode != 0 || maxMode != 0) {
            if (mode < minMode || mode >= maxMode) {
                return false;
            }
        }
        if (minLevel != 0 || maxLevel != 0) {
            if (level < minLevel || level >= maxLevel) {
                return false;
            }
        }
        if (minType != 0 || maxType != 0) {
            if (type < minType || type >= maxType) {
                // 当前的模型类型
                return false;
            }
        }
        if (minHourIndex != 0 || maxHourIndex != 0) {
            if (startHour < minHourIndex || startHour >= maxHourIndex) {
                // 开始小时数不再此范围之内
                return false;
            }
        }
        // Needs history to be non-null. A window larger than the history shrinks to the history
        // size, and every start index from 0 to size - window is tried; for steps 400, 700, 600
        // with window 2 and range [1000, 1500), the first sum 1100 passes.
        if ((minWindowSum != 0 || maxWindowSum != 0) && windowSize != 0) {
            // 和值
            int window = windowSize;
            if (history.size() < window) { // 如果剩余的数少于window size
                // Shrinks this call's window only; the model's windowSize stays as set.
                window = history.size(); // 那么 窗口 就设置为剩余数
            }

            findIndex = 0;
            boolean found;
            while (true) {
                // Stops when the window would run past the end; with an empty history the window
                // is 0 and one empty sum of 0 is tested.
                if (findIndex > history.size() - window) {
                    found = false;
                    break;
                }
                int windowSum = 0;
                for (int i = 0; i < window; ++i) {
                    windowSum += history.get(findIndex + i).getStep(); // 得到相邻的 step值
                }
                if (windowSum >= minWindowSum && windowSum < maxWindowSum) {
                    found = true;
                    break;
                }
                findIndex++;
            }
            if (!found) {
                return false;
            }
        }

        // Unlike the sum check, the window does not shrink, so a history shorter than
        // averageWindow fails at once. For window 3 and steps 10, 20, 30 the total is 60, which
        // passes a minimum of 20 and a maximum of 21.
        if ((minAverage != 0 || maxAverage != 0) && averageWindow != 0) {
            // 平均值
            findIndex = 0;
            while (true) {
                if (findIndex > history.size() - averageWindow) {
                    findSuccess2 = false;
                    break;
                }
                int total = 0;
                for (int i = 0; i < averageWindow; i++) {
                    total += history.get(findIndex + i).getStep();
                }
                // The minimum is checked on the integer total and the maximum on the floating
                // average, so the average must be at least minAverage and strictly below
                // maxAverage.
                if (total >= minAverage * averageWindow && total * 1.0 / averageWindow < maxAverage) {
                    findSuccess2 = true;
                    break;
                }
                findIndex++;
            }
            if (!findSuccess2) {
                return false;
            }
        }

        return true;
    }


    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setHistory(ArrayList<StepRecord> history) {
        this.history = history;
    }

    public void setSamples(ArrayList<StepRecord> samples) {
        this.samples = samples;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
