/*
 * Groups four WristBandAModel copies of one sample, each with a single filter chosen by the model
 * type, and decides with meetsCriteria whether the sample fits that type. The copies are built
 * only by the constructor that takes data; with the type-only constructor they stay null and
 * meetsCriteria returns false. setType changes the stored type without rebuilding the copies.
 * Parceling writes the type, the four copies and the version in an order that the Parcel
 * constructor reads back the same way.
 */
package com.dornelio.tool.zhihuashi.ble.model.WristBandModel;

import android.os.Parcel;
import android.os.Parcelable;

public class WristBandModel implements Parcelable {
    // 步行模型
    private WristBandAModel stepModel;
    //睡眠模型
    private WristBandAModel sleepModel;
    //心率模型
    private WristBandAModel heartModel;
    // 精神状态模型
    private WristBandAModel wearModel;
    // 类型
    int type;
    // 数据版本
    private int version = Integer.MAX_VALUE;

    public WristBandModel(int type) {
        this.type = type;
    }


    /**
     * Types 1, 2, 3, 5, 6, 7 and 8 each set one filter per copy; any other type, or null data,
     * leaves all four copies null.
     */
    private void applyTypeDefaults(BaseWristBandModel data) {
        if (data != null) {
            // 这里是针对不同的类型，建立了不同的类型的穿戴模型，睡眠模型，步行模型、心率模型

            if (this.type == 1) {

                wearModel = new WristBandAModel(data);
                // For type 1, wear needs startTime in [8, 22), sleep a duration in [480, 600),
                // step a speed from 3 to 5 inclusive, and heart a startHour in [200, 500).
                wearModel.setStartHourRange(8, 22);
                sleepModel = new WristBandAModel(data);
                sleepModel.setDurationRange(8, 10);
                stepModel = new WristBandAModel(data);
                stepModel.setSpeedRange(3, 5);
                heartModel = new WristBandAModel(data);
                heartModel.setHourIndexRange(200, 500);

            } else if (this.type == 2) {

                this.wearModel = new WristBandAModel(data);
                this.wearModel.setStartHourRange(10, 22);
                this.sleepModel = new WristBandAModel(data);
                this.sleepModel.setHourIndexRange(400, 600);
                this.stepModel = new WristBandAModel(data);
                this.stepModel.setDurationRange(6, 8);
                this.heartModel = new WristBandAModel(data);
                // setTypeRange compares the sample's type attribute, here against [3000, 5000),
                // not this model's type.
                this.heartModel.setTypeRange(3000, 5000);

            } else if (this.type == 3) {
                // 第三种模式
                this.wearModel = new WristBandAModel(data);
                // Wear passes when two adjacent history steps sum to 1000..1499; the step copy
                // below accepts 500..1499.
                this.wearModel.setWindowSumFilter(1000, 1500, 2);
                this.sleepModel = new WristBandAModel(data);
                this.sleepModel.setStartHourRange(0, 24);
                this.stepModel = new WristBandAModel(data);
                this.stepModel.setWindowSumFilter(500, 1500, 2);
                this.heartModel = new WristBandAModel(data);
                this.heartModel.setTypeRange(3000, 6000);

            } else if (this.type == 5) {
                // 第五种模式

                this.wearModel = new WristBandAModel(data);
                this.wearModel.setHourIndexRange(300, 600);
                this.sleepModel = new WristBandAModel(data);
                this.sleepModel.setStartHourRange(7, 22);
                this.stepModel = new WristBandAModel(data);
                this.stepModel.setDurationRange(8, 12);
                this.heartModel = new WristBandAModel(data);
                this.heartModel.setTypeRange(5000, 8000);

            } else if (this.type == 6) {
                // 第六种模式
                this.wearModel = new WristBandAModel(data);
                this.wearModel.setDurationRange(2, 7);
                this.sleepModel = new WristBandAModel(data);
                this.sleepModel.setStartHourRange(4, 17);
                this.stepModel = new WristBandAModel(data);
                this.stepModel.setHourIndexRange(500, 800);
                this.heartModel = new WristBandAModel(data);
                this.heartModel.setTypeRange(1000, 3000);

            } else if (this.type == 7) {
                // 第七种模式
                this.wearModel = new WristBandAModel(data);
                // Same startHour range [200, 500) as type 1's heart copy, applied here to the wear
                // copy.
                this.wearModel.setHourIndexRange(200, 500);
                this.sleepModel = new WristBandAModel(data);
                this.sleepModel.setStartHourRange(10, 20);
                this.stepModel = new WristBandAModel(data);
                this.stepModel.setDurationRange(5, 8);
                this.heartModel = new WristBandAModel(data);
                this.heartModel.setTypeRange(2000, 4000);

            } else if (this.type == 8) {
                // 第八种模式
                this.wearModel = new WristBandAModel(data);
                this.wearModel.setHourIndexRange(0, 400);
                this.sleepModel = new WristBandAModel(data);
                this.sleepModel.setDurationRange(8, 14);
                this.stepModel = new WristBandAModel(data);
                this.stepModel.setStartHourRange(10, 22);
                this.heartModel = new WristBandAModel(data);
                this.heartModel.setTypeRange(1000, 5000);

            }
        }

    }


    /**
     * Wear must pass, then at least one of sleep, step and heart; for example wear passing with
     * only step passing gives true, while wear failing gives false whatever the rest would return.
     */
    public boolean meetsCriteria() {
        boolean result = false;
        // 当前需要都存在
        if (this.wearModel != null && this.sleepModel != null && this.stepModel != null && this.heartModel != null) {
            // Sleep, step and heart are evaluated only after wear passes, and all three run even
            // once one has passed.
            boolean filterTwo = this.wearModel.passesFilters();
            if (filterTwo) {
                int passedCount = 0;
                boolean passed;
                passed = this.sleepModel.passesFilters();

                if (passed) {
                    passedCount = 0 + 1;
                }

                passed = this.stepModel.passesFilters();
                if (passed) {
                    ++passedCount;
                }

                passed = this.heartModel.passesFilters();
                if (passed) {
                    ++passedCount;
                }
                if (passedCount >= 1) {
                    result = true;
                }
            }

        }
        return result;
    }


    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor.
        dest.writeInt(this.type);
        dest.writeParcelable(this.wearModel, flags);
        dest.writeParcelable(this.sleepModel, flags);
        dest.writeParcelable(this.stepModel, flags);
        dest.writeParcelable(this.heartModel, flags);
        dest.writeInt(this.version);
    }

    protected WristBandModel(Parcel in) {
        this.type = in.readInt();
        this.wearModel = in.readParcelable(WristBandAModel.class.getClassLoader());
        this.sleepModel = in.readParcelable(WristBandAModel.class.getClassLoader());
        this.stepModel = in.readParcelable(WristBandAModel.class.getClassLoader());
        this.heartModel = in.readParcelable(WristBandAModel.class.getClassLoader());
        this.version = in.readInt();
    }

    /**
     * The type must be set before applyTypeDefaults, which branches on it.
     */
    public WristBandModel(int type, BaseWristBandModel data) {
        this.type = type;
        this.applyTypeDefaults(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a model through the protected Parcel constructor.
     */
    public static final Creator<WristBandModel> CREATOR = new Creator<WristBandModel>() {
        @Override
        public WristBandModel createFromParcel(Parcel source) {
            return new WristBandModel(source);
        }

        @Override
        public WristBandModel[] newArray(int size) {
            return new WristBandModel[size];
        }
    };
}
