/*
 * Tracks a detection sequence from one status byte. Bit 0 drives flagOne and bit 1 flagTwo; only
 * while flagTwo is false do bit 2 drive flagThree and bit 6 flagFour. suppressed is a cancel flag
 * set by the caller, which decode clears when flagTwo, flagThree or flagFour comes up, and
 * isDetectionComplete treats it the same as flagTwo. The is-methods are aliases, and several of
 * them read the same flag under different names.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public class StateReport extends DecodedReport {


    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;
    private boolean flagFour;
    /**
     * count is set only through setCount; neither reset nor decode touches it.
     */
    private int count;

    boolean suppressed=false;
    int spareCount=0;

    public StateReport(){
        // Runs reset so that the flags and suppressed start cleared; count keeps its default of 0.
        reset();
    }

    public int getCount() {
        return count;
    }

    public boolean getFlagTwo(){
        return flagTwo;
    }

    public boolean getFlagOne(){
        return flagOne;
    }

    public boolean getSuppressed(){
        return suppressed;
    }

    public boolean getFlagFour(){
        return flagFour;
    }

    public boolean getFlagThree(){
        return flagThree;
    }

    public void setFlagTwo(boolean value){
        flagTwo=value;
    }

    public void setFlagOne(boolean value){
        flagOne=value;
    }

    public void setSuppressed(boolean value){
        suppressed=value;
    }

    public void setCount(int value){
        count=value;
    }

    public void setFlagFour(boolean value){
        flagFour=value;
    }

    public void setFlagThree(boolean value){
        flagThree=value;
    }

    @Override
    public void close()
    {
    }

    @Override
    public void reset() {
        suppressed = false;
        flagOne = false;
        flagTwo = false;
        flagFour = false;
        flagThree = false;
    }

    @Override
    public void decode(byte value) {
        // For 0x44, flagTwo is false, so flagThree and flagFour both come up true; for 0x46,
        // flagTwo wins and both stay false.
        this.setFlagOne(((value)&1)==1);
        this.setFlagTwo(((value)>>1&1)==1);
        // flagTwo overrides flagThree and flagFour
        if(this.getFlagTwo()){
            this.setFlagThree(false);
            this.setFlagFour(false);
        }else {
            this.setFlagThree(((value)>>2&1)==1);
            this.setFlagFour(((value)>>6&1)==1);
        }
        // decode never sets suppressed to true, and it leaves the flag alone when only flagOne or
        // nothing is set, so a cancel lasts through bytes such as 0x01.
        if(this.getFlagTwo()||this.getFlagFour()||this.getFlagThree()){
            suppressed=false;
        }
    }

    // Detection phases: flagOne detecting, flagTwo finished, flagThree adjust ready, flagFour adjusting;
    // suppressed = the user cancelled.
    public void setCancelled(boolean value) {
        setSuppressed(value);
    }

    public boolean isDetecting() {
        return getFlagOne();
    }

    public boolean isFinished() {
        return getFlagTwo();
    }

    public boolean isAdjustReady() {
        return getFlagThree();
    }

    public boolean isAdjusting() {
        return getFlagFour();
    }

    /**
     * Becomes true once flagTwo is seen, or after setCancelled(true), whichever comes first.
     */
    public boolean isDetectionComplete() {
        return getFlagTwo() || getSuppressed();
    }

    public boolean isResetting() {
        return getFlagThree();
    }

    public boolean isCalibrating() {
        return getFlagFour();
    }

    public boolean isStandby() {
        return isDetectionComplete();
    }

    public boolean isOnline() {
        return getFlagOne();
    }

    public boolean isBooting() {
        return getFlagThree();
    }

    public boolean isRunning() {
        return getFlagFour();
    }
}
