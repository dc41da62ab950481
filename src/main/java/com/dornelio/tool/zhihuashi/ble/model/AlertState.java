/*
 * Decodes an alert byte into alarm, monitoring and vibrating flags, and derives an alert flag from
 * how the alarm bit changes between two decodes, so each decode depends on the state the previous
 * one left; the alias getters return the same flags.
 */
package com.dornelio.tool.zhihuashi.ble.model;

import com.dornelio.tool.zhihuashi.ble.MassageModelHolder;

public class AlertState extends DecodedReport {
    private boolean alarmOn;
    private boolean monitoring;
    private boolean vibrating;
    private boolean alert;


    @Override
    public void close() {

    }

    @Override
    public void decode(byte type) {
        // When the alarm bit goes from set to clear, the shared data model is reset before any
        // flag here changes.
        if (this.alarmOn && (type & 0Xff & 0X01) != 1) {
            MassageModelHolder.getInstance().getDataModel().reset();
        }
        // Must run before setAlarmOn, which overwrites the previous alarm value; for example
        // alarmOn true and byte 0x02 give alert true, alarmOn false and monitoring false.
        this.setAlert(this.alarmOn && (type & 0Xff & 0X01) != 1);
        this.setAlarmOn((type & 0Xff & 0X01) == 1);
        this.setMonitoring(((type & 0Xff) >> 1 & 0X01) == 0);
        // Only bit 5 is kept, so the sign extension from shifting a byte does not matter.
        this.setVibrating(((type >> 5) & 0X01) == 1);
    }

    @Override
    public void reset() {
        this.alarmOn = false;
        this.monitoring = true;
        this.vibrating = false;
        this.alert = false;
    }


    public boolean isVibrating() {
        return this.vibrating;
    }

    public boolean isAlarmOn() {
        return this.alarmOn;
    }

    public boolean isAlert() {
        return this.alert;
    }

    public boolean isMonitoring() {
        return this.monitoring;
    }


    public void setVibrating(boolean type) {
        this.vibrating = type;
    }

    public void setAlarmOn(boolean type) {
        this.alarmOn = type;
    }

    public void setAlert(boolean type) {
        this.alert = type;
    }

    public void setMonitoring(boolean type) {
        this.monitoring = type;
    }

    public boolean isAvailable() {
        return isAlarmOn();
    }

    public boolean isExtraActive() {
        return isMonitoring();
    }

    public boolean isCharging() {
        return isAlarmOn();
    }

    public boolean hasAlarm() {
        return isMonitoring();
    }

    public boolean isFlagged() {
        return isVibrating();
    }

    public boolean isMuted() {
        return isVibrating();
    }
}
