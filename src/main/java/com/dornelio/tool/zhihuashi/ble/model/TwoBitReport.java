/*
 * Keeps bits 6–7 of one byte in bits, giving a value from 0 to 3; otherBits, extraBits and enabled
 * change only through their setters. isMotorOn, isOn and getZero are aliases over bits.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public class TwoBitReport extends DecodedReport {

    byte bits;

    byte otherBits;

    boolean enabled;

    byte extraBits;

    public byte getBits() {
        return bits;
    }

    public boolean matchesBits(byte value)
    {
        return getBits() == value;
    }

    public byte getOtherBits() {
        return otherBits;
    }

    public boolean matchesOtherBits(byte value)
    {
        return getOtherBits() == value;
    }

    public byte getExtraBits() {
        return extraBits;
    }

    public boolean getEnabled(){
        return enabled;
    }

    public void setBits(byte value){
        bits=value;
    }

    public void setOtherBits(byte value){
        otherBits=value;
    }

    public void setEnabled(boolean value){
        enabled=value;
    }

    public void setExtraBits(byte value){
        extraBits=value;
    }

    @Override
    public void close()
    {
    }

    @Override
    public void reset() {
        // Leaves extraBits as it is, unlike the other three fields.
        this.bits = 0;
        this.otherBits = 0;
        this.enabled = false;
    }

    @Override
    public void decode(byte value) {
        // The mask after the shift strips sign extension, so 0xC0 (-64) gives 3 and 0x40 gives 1.
        this.setBits((byte)((value >> 6) & 3));
    }

    public boolean isMotorOn(byte value) {
        return matchesBits(value);
    }

    public boolean isOn(byte value) {
        return matchesBits(value);
    }

    public byte getZero() {
        return getBits();
    }
}
