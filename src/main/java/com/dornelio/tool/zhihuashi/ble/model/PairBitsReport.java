/*
 * Splits one byte into three two-bit fields, at bits 0–1, 2–3 and 4–5, and sets a "first" or
 * "second" flag for each; bits 6–7 are not read. Each field sets at most one of its two flags, and
 * a field value of 0 or 3 clears both. The four angle methods are aliases for the pair1 and pair2
 * flags; pair3 has none.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public class PairBitsReport extends DecodedReport {
    boolean pair1Second;
    boolean pair1First;
    boolean pair3First;
    boolean pair3Second;
    boolean pair2Second;
    boolean pair2First;

    public boolean getPair2Second() {
        return pair2Second;
    }

    public boolean getPair2First() {
        return pair2First;
    }

    public boolean getPair1Second() {
        return pair1Second;
    }

    public boolean getPair1First() {
        return pair1First;
    }

    public boolean getPair3First() {
        return pair3First;
    }

    public boolean getPair3Second() {
        return pair3Second;
    }

    public void setPair2Second(boolean value){
        pair2Second=value;
    }

    public void setPair2First(boolean value){
        pair2First=value;
    }

    public void setPair1Second(boolean value){
        pair1Second=value;
    }

    public void setPair1First(boolean value){
        pair1First=value;
    }

    public void setPair3First(boolean value){
        pair3First=value;
    }

    public void setPair3Second(boolean value){
        pair3Second=value;
    }

    @Override
    public void reset() {
        pair1Second = false;
        pair1First = false;
        pair3First = false;
        pair3Second = false;
        pair2Second = false;
        pair2First = false;
    }

    // Three 2-bit fields: value 1 sets the "first" flag, value 2 the "second"
    @Override
    public void decode(byte value) {
        // For 0x19 (0001 1001), field 1 is 1, field 2 is 2 and field 3 is 1, which gives
        // pair1First, pair2Second and pair3First true and the other three false.
        int num1 = (value)& 3;
            setPair1First(num1 == 1);
            setPair1Second(num1 == 2);
            int num2 = ((value) >> 2) & 3;
            setPair2First(num2 == 1);
            setPair2Second(num2 == 2);
            int num3 = ((value) >> 4) & 3;
            setPair3First(num3 == 1);
            setPair3Second(num3 == 2);
    }

    @Override
    public void close() {

    }

    /**
     * Reads pair1, which comes from bits 0–1; the leg-angle aliases below read pair2, from bits
     * 2–3.
     */
    public boolean isBackAngleUp() {
        return getPair1First();
    }

    public boolean isBackAngleDown() {
        return getPair1Second();
    }

    public boolean isLegAngleUp() {
        return getPair2First();
    }

    public boolean isLegAngleDown() {
        return getPair2Second();
    }
}
