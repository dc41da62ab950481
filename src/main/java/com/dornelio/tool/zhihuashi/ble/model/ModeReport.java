/*
 * Decodes a level from bits 3–5 and a lock bit from bit 6 of one byte, and reads shared state from
 * MassageModelHolder to decide whether the lock bit counts. active and pending change only through
 * their setters.
 */
package com.dornelio.tool.zhihuashi.ble.model;

import com.dornelio.tool.zhihuashi.ble.MassageModelHolder;

public class ModeReport extends DecodedReport {

    byte level;
    boolean active;
    boolean pending;
    boolean locked;
    public byte getLevel() {
        return level;

    }

    public boolean matchesLevel(byte value)
    {
        return getLevel() == value;
    }

    public boolean getPending(){
        return pending;
    }

    public boolean getLocked(){
        return locked;
    }

    public boolean getActive(){
        return active;
    }

    public void setLevel(byte value){
        level=value;
    }

    public void setPending(boolean value){
        pending=value;
    }

    public void setLocked(boolean value){
        locked=value;
    }

    public void setActive(boolean value){
        active=value;
    }

    @Override
    public void close()
    {
    }

    @Override
    public void reset() {
        level = 0;
        active = false;
        pending = false;
        locked = false;
    }

    @Override
    public void decode(byte value) {
        // For 0x58 (0101 1000), level is 3 and bit 6 is 1; the mask with 7 keeps a negative byte's
        // level within 0 to 7.
        int level = value >> 3 & 7;
        setLevel((byte)level);
        // The lock bit is ignored while the shared state reports flagTwo
        if (MassageModelHolder.getInstance().getDataModel().getFlagTwo()) {
            this.setLocked(false);
        }
        else {
            this.setLocked(((value >> 6) & 1) == 1);
        }
    }

    public boolean hasPositionError() {
        return getLocked();
    }
}
