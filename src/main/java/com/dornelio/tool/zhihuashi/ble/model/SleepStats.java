/*
 * Holds a set of counters and codes filled mostly through setters, while decode turns one byte
 * into a bucketed intensity whose thresholds depend on whether BleController reports a new model.
 * Several getters near the end return the same fields under other names, and getDurationMinutes
 * turns the intensity into minutes. reset returns every field to zero except valid, which goes
 * back to true as in the constructor.
 */
package com.dornelio.tool.zhihuashi.ble.model;

import com.dornelio.tool.zhihuashi.connect.BleController;

public class SleepStats extends DecodedReport {
    int stepCount;
    int sleepScore;
    int wakeCount;
    int intensity;
    int restingTime;
    int lightTime;
    int deepTime;
    int mode;
    boolean valid;
    int lastCode;
    /**
     * Private, unlike the other counters, and written only through setDelay or reset.
     */
    private int delay;


    public SleepStats() {
        this.valid = true;
        this.lastCode = 0;
    }

    public void setIntensity(int mode) {
        this.intensity = mode;
    }

    public void setMode(int type) {
        // Keeps the low two bits, so mode is always 0..3; for example 6 is stored as 2.
        this.mode = type & 0x0000003;
    }


    @Override
    public void reset() {
        this.valid = true;
        this.stepCount = 0;
        this.sleepScore = 0;
        this.restingTime = 0;
        this.intensity = 0;
        this.lastCode = 0;
        this.lightTime = 0;
        this.delay = 0;
        this.wakeCount = 0;
        this.deepTime = 0;
        this.mode = 0;
    }

    @Override
    public void decode(byte type) {
        if (BleController.getInstance().isNewModel()) {
            // New model: 1-5 gives 1, 6-10 gives 2, 11-15 gives 3, above 15 gives 4; zero and
            // negative bytes (0x80 and up) give 0.
            if (type > 15) {
                this.intensity = 4;
            } else if (type > 10) {
                this.intensity = 3;
            } else if (type > 5) {
                this.intensity = 2;
            } else if (type > 0) {
                this.intensity = 1;
            } else {
                this.intensity = 0;
            }
        } else {
            // Old model: 46-60 gives 12, 31-45 and anything above 60 give 9, then 16-30 gives 6,
            // with the lower buckets as in the new-model branch.
            if (type <= 60 && type > 45) {
                this.intensity = 12;
            } else if (type > 30) {
                this.intensity = 9;
            } else if (type > 15) {
                this.intensity = 6;
            } else if (type > 10) {
                this.intensity = 3;
            } else if (type > 5) {
                this.intensity = 2;
            } else if (type > 0) {
                this.intensity = 1;
            } else {
                this.intensity = 0;
            }
        }

    }


    public int getStepCount() {
        return this.stepCount;
    }


    public int getLastCode() {
        return this.lastCode;
    }


    /**
     * Codes below 42 match lastCode exactly, 42 to 45 match a lastCode five higher (43 matches
     * 48), and 46 or more never match.
     */
    public boolean matchesCode(int type) {
        boolean flag = true;
        if (type < 42) {
            flag = this.lastCode == type;
        } else if (type < 46) {
            flag = type + 5 == this.lastCode;
        } else {
            flag = false;
        }
        return flag;
    }


    public int getDelay() {
        return this.delay;
    }


    public int getRestingTime() {
        return this.restingTime;
    }

    public int getLightTime() {
        return this.lightTime;
    }

    public int getDeepTime() {
        return this.deepTime;
    }


    public int getSleepScore() {
        return this.sleepScore;
    }

    /**
     * Compares against sleepScore only.
     */
    public boolean matchesLevel(int type) {
        boolean flag = false;
        if (this.sleepScore == type) {
            flag = true;
        }
        return flag;
    }

    public int getWakeCount() {
        return this.wakeCount;
    }

    /**
     * 每一值占5分钟
     */
    public int getDurationMinutes() {
        // For example a new-model byte of 12 decodes to intensity 3, which gives 15 minutes.
        return this.intensity * 5;
    }

    public int getMode() {
        return this.mode;
    }

    public int getModeCode() {
        // Mode 0 gives 2, mode 1 gives 1, and modes 2 and 3 give 0.
        int code = 0;
        if (this.mode == 0) {
            code = 2;
        } else if (this.mode == 1) {
            code = 1;
        }

        return code;
    }

    public boolean isValid() {
        return this.valid;
    }


    public void setStepCount(int type) {
        this.stepCount = type;
    }

    public void setValid(boolean type) {
        this.valid = type;
    }


    public void setLastCode(int type) {
        this.lastCode = type;
    }


    public void setDelay(int type) {
        // Stores one more than given, so setDelay(0) makes getDelay and its aliases return 1.
        this.delay = type + 1;
    }


    public void setRestingTime(int type) {
        this.restingTime = type;
    }


    public void setLightTime(int type) {
        this.lightTime = type;
    }


    public void setDeepTime(int type) {
        this.deepTime = type;
    }


    public void setSleepScore(int type) {
        this.sleepScore = type;
    }


    public void setWakeCount(int type) {
        this.wakeCount = type;
    }


    @Override
    public void close() {

    }

    // Names the screens read: the program code (presets 1..6, assist 8/9, auto programs 1..8), the levels
    // (idx 26 and idx 25), the airbag force (idx 23 + 1), the width (idx 29 bits 0-1, 1..3; as a row 0..2, -1 none), the manual progress (idx 33).
    public int getProgram() {
        return getLastCode();
    }

    public int getAutoPro() {
        return getLastCode();
    }

    public int getSelectedIndex() {
        return getLastCode();
    }

    /**
     * getLevel and getArchiveLevel both return sleepScore; there is no separate level field.
     */
    public int getLevel() {
        return getSleepScore();
    }

    public int getArchiveLevel() {
        return getSleepScore();
    }

    public int getSensorLevel() {
        return getStepCount();
    }

    public int getThirdLevel() {
        return getStepCount();
    }

    public int getForceLevel() {
        return getDelay();
    }

    public int getStrength() {
        return getDelay();
    }

    public int getWidth() {
        return getDeepTime();
    }

    public int getWidthIndex() {
        // Subtracts one from deepTime, so 3 gives 2 and 0 gives -1.
        return getDeepTime() - 1;
    }

    public int getManualWidth() {
        return getDeepTime();
    }

    public int getManualProgress() {
        return getRestingTime();
    }

    public int getGasProgress() {
        return getLightTime();
    }
}
