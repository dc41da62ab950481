/*
 * Holds six raw byte slots that callers fill through the setters; decode leaves every slot as it
 * is. The matches methods compare one slot with a given byte, hasNonZeroSlot tests slots one to
 * five, and getState, getMode, getGasModel and getModeIndex are aliases that read slot1, slot2,
 * slot2 and slot3.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public class ByteSlotsReport extends DecodedReport {
    private byte slot1;
    private byte slot2;
    private byte slot3;
    private byte slot4;
    private byte slot5;
    private byte slot6;

    public byte getSlot5() {
        return slot5;
    }

    /**
     * Compares byte to byte, so passing (byte) 200 matches a stored -56.
     */
    public boolean matchesSlot5(byte value)
    {
        return getSlot5() == value;
    }

    public byte getSlot2() {
        return slot2;
    }

    public boolean matchesSlot2(byte value)
    {
        return getSlot2() == value;
    }

    public byte getSlot4() {
        return slot4;
    }

    public boolean matchesSlot4(byte value)
    {
        return getSlot4() == value;
    }

    public byte getSlot1() {
        return slot1;
    }

    public boolean matchesSlot1(byte value)
    {
        return getSlot1() == value;
    }

    public byte getSlot3() {
        return slot3;
    }

    public boolean matchesSlot3(byte value)
    {
        return getSlot3() == value;
    }

    public byte getSlot6() {
        return slot6;
    }

    // slot6 is not part of this check
    public boolean hasNonZeroSlot()
    {
        // Stops at the first non-zero slot, and a negative byte counts as non-zero.
        return slot1 != 0 || slot5 != 0 || slot2 != 0 || slot4 != 0 || slot3 != 0;
    }


    public void setSlot5(byte value){
        slot5=value;
    }

    public void setSlot2(byte value){
        slot2=value;
    }

    public void setSlot4(byte value){
        slot4=value;
    }

    public void setSlot1(byte value){
        slot1=value;
    }

    public void setSlot3(byte value){
        slot3=value;
    }

    public void setSlot6(byte value){
        slot6=value;
    }

    @Override
    public void close()
    {
    }

    @Override
    public void reset() {
        // Clears all six slots, including slot6, which hasNonZeroSlot ignores.
        slot1 = 0;
        slot2 = 0;
        slot3 = 0;
        slot4 = 0;
        slot5 = 0;
        slot6 = 0;
    }

    @Override
    public void decode(byte value) {

    }

    public byte getState() {
        return getSlot1();
    }

    public byte getMode() {
        return getSlot2();
    }

    /**
     * Reads the same slot as getMode, so the two always return the same byte.
     */
    public byte getGasModel() {
        return getSlot2();
    }

    public byte getModeIndex() {
        return getSlot3();
    }
}
