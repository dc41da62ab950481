/*
 * Holds a count and a flag value set from outside, since decode does nothing, and derives a
 * connected flag and two mode indices from them.
 */
package com.dornelio.tool.zhihuashi.ble.model;

import com.dornelio.tool.zhihuashi.ble.MassageModelHolder;

public class ConnectionState extends DecodedReport {
    int count;
    int flagBits;
    boolean connected;


    public ConnectionState() {
        this.count = 0;
        this.flagBits = 0;
        this.connected = false;
    }

    @Override
    public void close() {

    }

    @Override
    public void decode(byte type) {

    }


    @Override
    public void reset() {
        this.count = 0;
        this.flagBits = 0;
        this.connected = false;
    }

    /**
     * Maps the single-bit flag values 2, 4, 16 and 64 to 0..3; any other value gives 0.
     */
    public int getModeIndex() {
        int index = 0;
        if (this.flagBits == 2) {
            index = 0;
        } else if (this.flagBits == 4) {
            index = 1;
        } else if (this.flagBits == 16) {
            index = 2;
        } else if (this.flagBits == 64) {
            index = 3;
        }

        return index;
    }

    /**
     * Same as getModeIndex without 16: 2, 4 and 64 give 0..2, and 16 falls to 0 like any unmatched
     * value.
     */
    public int getAltModeIndex() {
        int index = 0;
        if (this.flagBits == 2) {
            index = 0;
        } else if (this.flagBits == 4) {
            index = 1;
        } else if (this.flagBits == 64) {
            index = 2;
        }

        return index;
    }

    public int getCount() {
        return this.count;
    }

    public int getFlagBits() {
        return this.flagBits;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void setConnected(boolean type) {
        this.connected = type;
    }

    public void setCount(int type) {
        this.count = type;
    }

    /**
     * Set the count first: connected becomes false when the count's low two bits and the flags are
     * all zero, or when the shared status model is not monitoring, and true otherwise.
     */
    public void setFlagBits(int type) {
        this.flagBits = type;
        if ((this.count & 3) == 0 && this.flagBits == 0 || !MassageModelHolder.getInstance().getStatusModel().isMonitoring()) {
            this.connected = false;
        } else {
            this.connected = true;
        }
    }

    public int getBodyPart() {
        return getModeIndex();
    }

    public int getM1071BodyPart() {
        return getAltModeIndex();
    }
}
