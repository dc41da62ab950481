/*
 * Decodes one status byte into three activity flags, each read from its own two-bit field, and
 * exposes them through getters plus alias getters that return the same flags; close does nothing
 * and reset clears all three.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public class ActivityState extends DecodedReport {
    private boolean cycling;
    private boolean walking;
    private boolean resting;

    public ActivityState() {
    }

    @Override
    public void decode(byte type) {
        // A flag is set when either bit of its field is set: for 0x24, bits 0-1 are 00 (not
        // walking), bits 2-3 are 01 (cycling) and bits 4-5 are 10 (resting).
        this.setWalking((type & 0x000000003) != 0);
        this.setCycling((type >> 2 & 0x000000003) != 0);
        this.setResting((type >> 4 & 0x000000003) != 0);
    }

    @Override
    public void reset() {
        this.resting = false;
        this.walking = false;
        this.cycling = false;

    }

    public boolean isAnyActive() {
        boolean anyActive = false;
        if (this.cycling || this.walking || this.resting) {
            anyActive = true;
        }

        return anyActive;
    }

    public boolean isCycling() {
        return cycling;
    }

    public boolean isWalking() {
        return this.walking;
    }

    public boolean isResting() {
        return this.resting;
    }

    public void setCycling(boolean cycling) {
        this.cycling = cycling;
    }

    public void setWalking(boolean type) {
        this.walking = type;
    }

    public void setResting(boolean type) {
        this.resting = type;
    }

    @Override
    public void close() {

    }

    /**
     * Alias of isWalking, as is isEnabled; isSensorOn and isGunLun below report the cycling flag.
     */
    public boolean isOn() {
        return isWalking();
    }

    public boolean isEnabled() {
        return isWalking();
    }

    public boolean isSensorOn() {
        return isCycling();
    }

    public boolean isGunLun() {
        return isCycling();
    }
}
