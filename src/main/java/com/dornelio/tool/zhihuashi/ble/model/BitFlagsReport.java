/*
 * Decodes one status byte into five independent booleans from bits 1, 2, 4, 5 and 6; bits 0, 3 and
 * 7 are not read, and each decode overwrites all five fields.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public class BitFlagsReport extends DecodedReport {
    private boolean bit1;
    private boolean bit2;
    private boolean bit4;
    private boolean bit5;
    private boolean bit6;

    public boolean getBit6(){
        return bit6;
    }

    public boolean getBit2(){
        return bit2;
    }

    public boolean getBit5(){
        return bit5;
    }

    public boolean getBit1(){
        return bit1;
    }

    public boolean getBit4(){
        return bit4;
    }

    public void setBit6(boolean value){
        bit6=value;
    }

    public void setBit2(boolean value){
        bit2=value;
    }

    public void setBit5(boolean value){
        bit5=value;
    }

    public void setBit1(boolean value){
        bit1=value;
    }

    public void setBit4(boolean value){
        bit4=value;
    }

    @Override
    public void close()
    {
    }

    @Override
    public void reset()
    {
        bit1 = false;
        bit2 = false;
        bit4 = false;
        bit5 = false;
        bit6 = false;
    }

    @Override
    public void decode(byte value) {
        // Shift then mask isolates one bit, so 0x54 (0101 0100) sets bit2, bit4 and bit6 true and
        // bit1 and bit5 false. A negative byte is sign-extended, but no bit read here is above 6,
        // so this has no effect.
        this.setBit1(((value>>1)&1)==1);
        this.setBit2(((value>>2)&1)==1);
        this.setBit4(((value>>4)&1)==1);
        this.setBit5(((value>>5)&1)==1);
        this.setBit6(((value>>6)&1)==1);
    }
}
