/*
 * Plain holder of a device's mode, level, status and flag bytes plus two booleans, filled by
 * setters because decode does nothing; reset zeroes every field.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public class DeviceStatus extends DecodedReport {
    byte flags;
    byte level;
    byte mode;
    byte status;
    boolean enabled;
    boolean active;


    @Override
    public void close() {

    }

    @Override
    public void decode(byte type) {

    }

    @Override
    public void reset() {
      this.mode = 0;
      this.level = 0;
      this.status = 0;
      this.enabled = false;
      this.active = false;
      this.flags = 0;
    }


    public byte getFlags() {
        return flags;
    }

    public byte getMode() {
        return mode;
    }

    public byte getLevel() {
        return level;
    }

    public byte getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStatus(byte status) {
        this.status = status;
    }


    /**
     * 按位与：相同位的两个数字都为1，则为1；若有一个不为1，则为0
     */
    public void setStatusMasked(byte type) {
        // Keeps only the low four bits, so 0x5A is stored as 0x0A; the casts keep the result a
        // byte.
        this.setStatus((byte) (type & (byte) 0x0f));
    }

    /**
     * getPosition returns the level and getBuzzerLevel below returns the flags; neither has a
     * field of its own.
     */
    public byte getPosition() {
        return getLevel();
    }

    public byte getBuzzerLevel() {
        return getFlags();
    }
}
