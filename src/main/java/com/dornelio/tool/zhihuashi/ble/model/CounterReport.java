/*
 * Turns command bytes into small counters and derives two step numbers from them. decode sets
 * countOne, countFour and countSix from one byte. applyCommand sets countTwo, countThree and
 * countFive from another and reads countOne, so decode must run first for countFive to be raised.
 * computeCurrentStep and computeNextStep test the counters in a fixed priority order and return on
 * the first non-zero one; getTechnique, getMethodIndex and getManualShouFa wrap them.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public class CounterReport extends DecodedReport {
    private int countOne;
    private int countTwo;
    private int countThree;
    private int countFour;

    private byte modeByte;
    private int countFive;
    private int countSix;

    private byte codeByte;

    public int getCountThree() {
        return countThree;
    }

    public int getCountOne(){
        return countOne;
    }

    public int getCountFive(){
        return countFive;
    }

    public byte getModeByte() {
        return modeByte;
    }

    public boolean matchesModeByte(int value)
    {
        // modeByte widens to int here, so a stored byte -1 matches the int -1 but not 255.
        return modeByte == value;
    }

    public int getCountFour(){
        return countFour;
    }

    /**
     * Checks countSix, countFive, countTwo, countOne, countThree in that order. With only countTwo
     * at 2 the result is 3, and with only countOne at 1 it is 0, the same as when every counter is
     * zero. countFour is not tested here.
     */
    public int computeNextStep(){
        if (countSix != 0) {
            return 5;
        }
        else if (countFive != 0) {
            return 6;
        }
        else if (countTwo != 0) {
            return countTwo + 1;
        }
        else if (countOne != 0) {
            return countOne - 1;
        }
        else if (countThree != 0) {
            return 4;
        }
        return 0;
    }

    /**
     * Maps the first non-zero counter, in the order countSix, countFive, countTwo, countOne,
     * countThree, countFour, to 4, 3, 1, 0, 2 or 5. All-zero also returns 0, so a 0 result cannot
     * tell countOne apart from nothing set.
     */
    public int computeCurrentStep(){
        if (countSix != 0) {
            return 4;
        }
        if (countFive != 0) {
            return 3;
        }
        if (countTwo != 0) {

            return 1;
        }

        if (countOne != 0) {
            return 0;
        }
        if (countThree != 0) {

            return 2;
        }
        if (countFour != 0) {

            return 5;
        }
        return 0;
    }

    public int getCountSix(){
        return countSix;
    }

    public byte getCodeByte(){
        return codeByte;
    }

    public int getCountTwo(){
        return countTwo;
    }

    public void setCountThree(int value){
        countThree=value;
    }

    public void setCountOne(int value){
        countOne=value;
    }

    public void setCountFive(int value){
        countFive=value;
    }

    public void setModeByte(byte value){
        modeByte=value;
    }

    public void setCountFour(int value){
        countFour=value;
    }

    public void setCountSix(int value){
        countSix=value;
    }

    public void setCodeByte(byte value){
        codeByte=value;
    }

    public void setCountTwo(int value){
        countTwo=value;
    }

    @Override
    public void close()
    {
    }

    @Override
    public void reset() {
        countOne = 0;
        countTwo = 0;
        countThree = 0;
        countFive = 0;
        countFour = 0;
        countSix = 0;
        codeByte = 0;
        // Unlike every other field, modeByte returns to 1, not 0.
        modeByte = 1;
    }

    public void applyCommand(byte value){
        // countFive is cleared first, so it ends up 1 only when this call's byte is 17 and
        // countOne is already 1.
        this.setCountFive(0);
        // Example: after decode(17), applyCommand(17) gives countTwo 1 and, since countOne is 1,
        // countFive 1; countThree is then set to 0 by the second chain.
        if(value==17){
            this.setCountTwo(1);
            // countFive is only raised when countOne is already 1
            if(this.getCountOne()==1){
                this.setCountFive(1);
            }
        }
        else if(value==18){
            this.setCountTwo(2);
        }
        else {
            this.setCountTwo(0);
        }
        if(value==19){
            this.setCountThree(1);
        }
        else if(value==20){
            this.setCountThree(2);
        }
        else {
            this.setCountThree(0);
        }
    }

    @Override
    public void decode(byte value) {
        if(value==17){
            this.setCountOne(1);
        }
        else if(value==18){
            this.setCountOne(2);
        }
        else {
            this.setCountOne(0);
        }

        // Byte 49 sets both countFour and countSix to 1, while 56 sets only countSix, to 2.
        this.setCountFour(value==49?1:0);

        if(value==49){
            this.setCountSix(1);
        }
        else if(value==56){
            this.setCountSix(2);
        }
        else {
            this.setCountSix(0);
        }

    }

    public int getMethodIndex() {
        return computeNextStep();
    }

    /**
     * 手法 1..6 (computeCurrentStep counts from 0).
     */
    public int getTechnique() {
        return computeCurrentStep() + 1;
    }

    public int getManualShouFa() {
        return getTechnique();
    }
}
