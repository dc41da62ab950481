/*
 * Reads three two-bit fields of a status byte, at bits 0–1, 4–5 and 6–7, and sets booleans true
 * when a field is non-zero; bits 2–3 are not read. One field drives several flags that always get
 * the same value, so after decode group0A equals group0B, and group1A, group1B and group1C all
 * agree.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public class LevelBitsReport extends DecodedReport {
    private boolean group1B;
    private boolean group0A;
    private boolean group1A;
    private boolean group1C;
    private boolean group0B;
    private boolean group2;

    public boolean getGroup0B(){
        return group0B;
    }

    public boolean getGroup1C(){
        return group1C;
    }

    public boolean getGroup2(){
        return group2;
    }

    public boolean getGroup1A(){
        return group1A;
    }

    public boolean getGroup1B(){
        return group1B;
    }

    public boolean getGroup0A(){
        return group0A;
    }

    public void setGroup0B(boolean value){
        group0B=value;
    }

    public void setGroup1C(boolean value){
        group1C=value;
    }

    public void setGroup2(boolean value){
        group2=value;
    }

    public void setGroup1A(boolean value){
        group1A=value;
    }

    public void setGroup1B(boolean value){
        group1B=value;
    }

    public void setGroup0A(boolean value){
        group0A=value;
    }

    @Override
    public void close()
    {
    }

    @Override
    public void reset() {
        group1B = false;
        group0A = false;
        group1A = false;
        group1C = false;
        group0B = false;
        group2 = false;
    }

    @Override
    public void decode(byte value) {
        // For 0x31 (0011 0001), bits 0–1 give 1, so both group0 flags are true; bits 4–5 give 3,
        // so all the group1 flags are true; bits 6–7 give 0, so group2 is false.
        int num1 = (value)& 3;
        this.setGroup0A(num1 > 0);
        this.setGroup0B(num1 > 0);
        int num2 = ((value) >> 4) & 3;
        this.setGroup1A(num2 > 0);
        this.setGroup1B(num2 > 0);
        this.setGroup1C(num2 > 0);
        // A negative byte is sign-extended, but the mask with 3 keeps only bits 6–7, so -64 gives
        // num3 = 3.
        int num3 = ((value) >> 6) & 3;
        this.setGroup2(num3 > 0);
    }
}
