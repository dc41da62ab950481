/*
 * Sorts one byte into five consecutive bands below 106 and stores its offset within its band in
 * one of rangeA to rangeE; the matches methods compare one of these fields with a given byte.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public class ValueRangeReport extends DecodedReport  {
    byte rangeC;
    byte rangeA;
    byte rangeB;
    byte rangeE;
    byte rangeD;

    public byte getRangeC() {
        return rangeC;
    }

    public boolean matchesRangeC(byte value)
    {
        return getRangeC() == value;
    }

    public byte getRangeE() {
        return rangeE;
    }

    public boolean matchesRangeE(byte value)
    {
        return getRangeE() == value;
    }

    public byte getRangeA() {
        return rangeA;
    }

    public boolean matchesRangeA(byte value)
    {
        return getRangeA() == value;
    }

    public byte getRangeB() {
        return rangeB;
    }

    public boolean matchesRangeB(byte value)
    {
        return getRangeB() == value;
    }

    public byte getRangeD() {
        return rangeD;
    }

    public boolean matchesRangeD(byte value)
    {
        return getRangeD() == value;
    }


    public void setRangeC(byte value){
        rangeC=value;
    }

    public void setRangeE(byte value){
        rangeE=value;
    }

    public void setRangeA(byte value){
        rangeA=value;
    }

    public void setRangeB(byte value){
        rangeB=value;
    }

    public void setRangeD(byte value){
        rangeD=value;
    }

    @Override
    public void close()
    {
    }

    @Override
    public void reset() {
        rangeA = 0;
        rangeB = 0;
        rangeC = 0;
        rangeD = 0;
        rangeE = 0;
    }

    // Only the range whose band contains the raw value is set, relative to the band's offset
    @Override
    public void decode(byte value) {
        // Clears first so nothing from an earlier byte remains; a byte of 106 or more therefore
        // leaves all five fields at 0.
        this.reset();
        // The bands are: below 70 to rangeA minus 60, 70–78 to rangeB minus 69, 79–87 to rangeC
        // minus 78, 88–96 to rangeD minus 87, and 97–105 to rangeE minus 96. So 75 gives rangeB 6
        // and 92 gives rangeD 5.
        if (value < 70) {
            // There is no lower bound: 60 gives 0, 50 gives -10, and -100 gives -160, which the
            // cast turns into the byte 96.
            this.setRangeA((byte) (value - 60));
        }
        else if (value < 79) {
            this.setRangeB((byte) (value - 69));
        }
        else if (value < 88) {
            this.setRangeC((byte) (value - 78));
        }
        else if (value < 97) {
            this.setRangeD((byte) (value - 87));
        }
        else if (value < 106) {
            this.setRangeE((byte) (value - 96));
        }
    }
}
