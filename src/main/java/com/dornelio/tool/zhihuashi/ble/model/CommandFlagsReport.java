/*
 * Turns one command byte into a one-hot set of 41 booleans, flag1 to flag41: the flag whose number
 * equals the byte is true and all the others are false. decode writes all 41 on every call, so no
 * result from an earlier byte remains. A byte of 0, any negative byte, or one of 42 or above
 * leaves every flag false. reset clears the same 41 fields, and the getters and setters are plain
 * field access declared in no set order.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public class CommandFlagsReport extends DecodedReport {
    /**
     * Fields run from flag27 to flag41 and then flag1 to flag26; declaration order has no effect,
     * since decode ties each field to its number only by name.
     */
    private boolean flag27;
    private boolean flag28;
    private boolean flag29;
    private boolean flag30;
    private boolean flag31;
    private boolean flag32;
    private boolean flag33;
    private boolean flag34;
    private boolean flag35;
    private boolean flag36;
    private boolean flag37;
    private boolean flag38;
    private boolean flag39;
    private boolean flag40;
    private boolean flag41;
    /**
     * flag1 pairs with the raw value 1; each flagN is true only right after decoding the byte N,
     * unless a caller has since used a setter.
     */
    private boolean flag1;
    private boolean flag2;
    private boolean flag3;
    private boolean flag4;
    private boolean flag5;
    private boolean flag6;
    private boolean flag7;
    private boolean flag8;
    private boolean flag9;
    private boolean flag10;
    private boolean flag11;
    private boolean flag12;
    private boolean flag13;
    private boolean flag14;
    private boolean flag15;
    private boolean flag16;
    private boolean flag17;
    private boolean flag18;
    private boolean flag19;
    private boolean flag20;
    private boolean flag21;
    private boolean flag22;
    private boolean flag23;
    private boolean flag24;
    private boolean flag25;
    private boolean flag26;

    /**
     * Returns the stored result of the last decode or setter call; no decoding happens when a flag
     * is read.
     */
    public boolean getFlag31(){
        return flag31;
    }

    /**
     * Setters bypass decode, so a caller can turn on several flags at once and break the one-hot
     * pattern that decode keeps.
     */
    public void setFlag41(boolean value){
        flag41=value;
    }

    public boolean getFlag32(){
        return flag32;
    }

    public void setFlag4(boolean value){
        flag4=value;
    }

    public boolean getFlag33(){
        return flag33;
    }

    public void setFlag5(boolean value){
        flag5=value;
    }

    public boolean getFlag34(){
        return flag34;
    }

    public void setFlag6(boolean value){
        flag6=value;
    }

    public boolean getFlag35(){
        return flag35;
    }

    public void setFlag7(boolean value){
        flag7=value;
    }

    public boolean getFlag36(){
        return flag36;
    }

    public void setFlag8(boolean value){
        flag8=value;
    }

    public boolean getFlag37(){
        return flag37;
    }

    public void setFlag9(boolean value){
        flag9=value;
    }

    public boolean getFlag38(){
        return flag38;
    }

    public boolean getFlag39(){
        return flag39;
    }

    public boolean getFlag3(){
        return flag3;
    }

    public boolean getFlag40(){
        return flag40;
    }

    public boolean getFlag41(){
        return flag41;
    }

    public boolean getFlag4(){
        return flag4;
    }

    public boolean getFlag5(){
        return flag5;
    }

    public boolean getFlag6(){
        return flag6;
    }

    public boolean getFlag7(){
        return flag7;
    }

    public boolean getFlag8(){
        return flag8;
    }

    public boolean getFlag9(){
        return flag9;
    }

    public void setFlag10(boolean value){
        flag10=value;
    }

    public void setFlag11(boolean value){
        flag11=value;
    }

    public void setFlag12(boolean value){
        flag12=value;
    }

    public void setFlag13(boolean value){
        flag13=value;
    }

    public void setFlag14(boolean value){
        flag14=value;
    }

    public void setFlag15(boolean value){
        flag15=value;
    }

    public void setFlag16(boolean value){
        flag16=value;
    }

    public void setFlag17(boolean value){
        flag17=value;
    }


    /**
     * Ends in the same state as decoding a byte outside 1 to 41, such as 0 or -1: all 41 flags
     * false.
     */
    @Override
    public void reset() {
        flag1 = false;
        flag2 = false;
        flag3 = false;
        flag4 = false;
        flag5 = false;
        flag6 = false;
        flag7 = false;
        flag8 = false;
        flag9 = false;
        flag10 = false;
        flag11 = false;
        flag12 = false;
        flag13 = false;
        flag14 = false;
        flag15 = false;
        flag16 = false;
        flag17 = false;
        flag18 = false;
        flag19 = false;
        flag20 = false;
        flag21 = false;
        flag22 = false;
        flag23 = false;
        flag24 = false;
        flag25 = false;
        flag26 = false;
        flag27 = false;
        flag28 = false;
        flag29 = false;
        flag30 = false;
        flag31 = false;
        flag32 = false;
        flag33 = false;
        flag34 = false;
        flag35 = false;
        flag36 = false;
        flag37 = false;
        flag38 = false;
        flag39 = false;
        flag40 = false;
        flag41 = false;
    }

    public void setFlag18(boolean value){
        flag18=value;
    }

    public void setFlag19(boolean value){
        flag19=value;
    }

    // Exactly one flag is set: the one whose number equals the raw value
    @Override
    public void decode(byte value) {
        // value is a signed byte, so a raw 0xFF arrives as -1 and, like 0 or anything from 42 up,
        // matches no flag.
        this.setFlag1(value==1);
        // Each comparison widens the byte to int and writes its flag either way, so value 2 sets
        // flag2 true and, in the same call, writes false into flag1 and flag3.
        this.setFlag2(value==2);
        this.setFlag3(value==3);
        this.setFlag4(value==4);
        this.setFlag5(value==5);
        this.setFlag6(value==6);
        this.setFlag7(value==7);
        this.setFlag8(value==8);
        this.setFlag9(value==9);
        this.setFlag10(value==10);
        this.setFlag11(value==11);
        this.setFlag12(value==12);
        this.setFlag13(value==13);
        this.setFlag14(value==14);
        this.setFlag15(value==15);
        this.setFlag16(value==16);
        this.setFlag17(value==17);
        this.setFlag18(value==18);
        this.setFlag19(value==19);
        this.setFlag20(value==20);
        // For value 20 every other line writes false, so flag20 ends up as the only true field,
        // whatever the earlier state was.
        this.setFlag21(value==21);
        this.setFlag22(value==22);
        this.setFlag23(value==23);
        this.setFlag24(value==24);
        this.setFlag25(value==25);
        this.setFlag26(value==26);
        this.setFlag27(value==27);
        this.setFlag28(value==28);
        this.setFlag29(value==29);
        this.setFlag30(value==30);
        this.setFlag31(value==31);
        this.setFlag32(value==32);
        this.setFlag33(value==33);
        this.setFlag34(value==34);
        this.setFlag35(value==35);
        this.setFlag36(value==36);
        this.setFlag37(value==37);
        this.setFlag38(value==38);
        this.setFlag39(value==39);
        this.setFlag40(value==40);
        // flag41 is the highest numbered flag; any byte from 42 to 127 clears every flag, the same
        // end state that reset gives.
        this.setFlag41(value==41);
    }

    /**
     * Like every setter here, this stores the value as given and does not check or change any
     * other flag.
     */
    public void setFlag1(boolean value){
        flag1=value;
    }

    public void setFlag20(boolean value){
        flag20=value;
    }

    /**
     * True only if the last decode saw the byte 10, or a caller set it directly afterwards.
     */
    public boolean getFlag10(){
        return flag10;
    }

    public void setFlag21(boolean value){
        flag21=value;
    }

    public boolean getFlag11(){
        return flag11;
    }

    public void setFlag22(boolean value){
        flag22=value;
    }

    public boolean getFlag12(){
        return flag12;
    }

    public void setFlag23(boolean value){
        flag23=value;
    }

    public boolean getFlag13(){
        return flag13;
    }

    public void setFlag24(boolean value){
        flag24=value;
    }

    public boolean getFlag14(){
        return flag14;
    }

    public void setFlag25(boolean value){
        flag25=value;
    }

    public boolean getFlag15(){
        return flag15;
    }

    public void setFlag26(boolean value){
        flag26=value;
    }

    public boolean getFlag16(){
        return flag16;
    }

    public void setFlag27(boolean value){
        flag27=value;
    }

    public boolean getFlag17(){
        return flag17;
    }

    public void setFlag28(boolean value){
        flag28=value;
    }

    public boolean getFlag18(){
        return flag18;
    }

    public void setFlag29(boolean value){
        flag29=value;
    }

    public boolean getFlag19(){
        return flag19;
    }

    /**
     * True only after decoding the byte 1; decoding 17 or 41 leaves it false, because the match is
     * exact and not a bit test.
     */
    public boolean getFlag1(){
        return flag1;
    }

    public void setFlag2(boolean value){
        flag2=value;
    }

    public boolean getFlag20(){
        return flag20;
    }

    public void setFlag30(boolean value){
        flag30=value;
    }

    public boolean getFlag21(){
        return flag21;
    }

    public void setFlag31(boolean value){
        flag31=value;
    }

    public boolean getFlag22(){
        return flag22;
    }

    public void setFlag32(boolean value){
        flag32=value;
    }

    public boolean getFlag23(){
        return flag23;
    }

    public void setFlag33(boolean value){
        flag33=value;
    }

    public boolean getFlag24(){
        return flag24;
    }

    public void setFlag34(boolean value){
        flag34=value;
    }

    public boolean getFlag25(){
        return flag25;
    }

    public void setFlag35(boolean value){
        flag35=value;
    }

    public boolean getFlag26(){
        return flag26;
    }

    public void setFlag36(boolean value){
        flag36=value;
    }

    public boolean getFlag27(){
        return flag27;
    }

    public void setFlag37(boolean value){
        flag37=value;
    }

    public boolean getFlag28(){
        return flag28;
    }

    public void setFlag38(boolean value){
        flag38=value;
    }

    public boolean getFlag29(){
        return flag29;
    }

    public void setFlag39(boolean value){
        flag39=value;
    }

    public boolean getFlag2(){
        return flag2;
    }

    public void setFlag3(boolean value){
        flag3=value;
    }

    public boolean getFlag30(){
        return flag30;
    }

    public void setFlag40(boolean value){
        flag40=value;
    }

    /**
     * Does nothing, and the flags stay readable afterwards; to clear them, call reset.
     */
    @Override
    public void close()
    {
    }
}
