/*
 * Holds minutes and seconds set from outside, since decode does nothing, and formats them as text
 * for display.
 */
package com.dornelio.tool.zhihuashi.ble.model;

/**
 * 时间值
 */

public class TimeValue extends DecodedReport {
    private int minutes;
    private int seconds;

    public TimeValue() {
        this.minutes = 0;
        this.seconds = 0;
    }


    @Override
    public void close() {

    }

    @Override
    public void decode(byte type) {

    }

    @Override
    public void reset() {
        this.minutes = 0;
        this.seconds = 0;
    }


    public String getMinutesText() {
        return this.minutes + "";
    }


    public int getMinutes() {
        return this.minutes;
    }


    public String getSecondsText() {
        String text = this.seconds + "";
        // Pads single-digit seconds to two characters, so 7 becomes "07", while the minutes text
        // is never padded.
        if (this.seconds < 10) {
            text = "0" + this.seconds;
        }

        return text;
    }


    public int getSeconds() {
        return this.seconds;
    }


    public void setMinutes(int minute) {
        // Values outside 0..60 are ignored and the previous minutes stay; setSeconds below does
        // the same, so setSeconds(75) leaves seconds unchanged.
        if ((minute <= 60) && (minute >= 0)) {
            this.minutes = minute;
        }

    }


    public void setSeconds(int second) {
        if ((second <= 60) && (second >= 0)) {
            this.seconds = second;
        }

    }

    /**
     * getRunTime and getTimerMinutes both return this same minutes field.
     */
    public int getRunTime() {
        return getMinutes();
    }

    public int getTimerMinutes() {
        return getMinutes();
    }

    public String getTimerSetting() {
        return getMinutesText();
    }
}
