/*
 * Stores a byte shifted down by 50, so a raw 55 reads as 5 and a raw 40 as -10; the subtraction is
 * done in int and then cast back to byte.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public class OffsetByteReport extends DecodedReport {
    byte value;

    public byte getValue() {
        return value;
    }

    public boolean matchesValue(byte value) {
        return getValue() == value;
    }

    public void setValue(byte value) {
        this.value = value;
    }

    @Override
    public void close() {
    }

    @Override
    public void reset() {
        value = 0;
    }

    @Override
    public void decode(byte value) {
        this.setValue((byte) (value - 50));
    }
}
