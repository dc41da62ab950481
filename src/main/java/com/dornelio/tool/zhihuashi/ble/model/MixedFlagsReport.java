/*
 * Gathers status booleans and two bytes, each set by its own method from a raw byte. decode fills
 * enabled, started, found, error, ready, paused and level; decodeVisibility fills visible or
 * connected from bits 4–5; decodeLockAndActive fills locked or active from bits 6–7. state changes
 * only through setState, and decode reads it to derive paused, so setState must come before decode
 * for paused to reflect it. getStateCode maps state to 0–2, and the remaining methods are aliases
 * over state, active and locked.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public class MixedFlagsReport extends DecodedReport {
    private boolean enabled;
    private boolean started;
    private boolean paused;
    private boolean found;
    private boolean ready;
    private boolean error;
    private boolean locked;
    private boolean active;
    private boolean visible;
    private boolean connected;
    private byte state;
    private byte level;


    public void setStarted(boolean value){
        started=value;
    }

    public void setVisible(boolean value){
        visible=value;
    }

    public void setError(boolean value){
        error=value;
    }

    public byte getLevel() {
        return level;
    }

    public byte getState() {
        return state;
    }

    /**
     * Maps state 1 to 2 and state 3 to 1; state 2 and any other value give 0, so a result of 0
     * cannot tell state 2 from an unknown state.
     */
    public int getStateCode(){
        if (state == 1)
            return 2;
        if (state == 2)
            return 0;
        if (state == 3)
            return 1;
        return 0;
    }

    public boolean getFound(){
        return found;
    }

    public boolean getReady(){
        return ready;
    }

    public boolean getConnected(){
        return connected;
    }

    public boolean getPaused(){
        return paused;
    }

    public boolean getLocked(){
        return locked;
    }

    public boolean getEnabled(){
        return enabled;
    }

    public boolean getActive(){
        return active;
    }

    public boolean getStarted(){
        return started;
    }

    public boolean getVisible(){
        return visible;
    }

    public boolean getError(){
        return error;
    }

    public void setFound(boolean value){
        found=value;
    }

    public void setReady(boolean value) {
        ready = value;
    }

    public void setLevel(byte value){
        level=value;
    }

    public void setConnected(boolean value){
        connected=value;
    }

    public void setPaused(boolean value){
        paused=value;
    }

    public void setLocked(boolean value){
        locked=value;
    }

    @Override
    public void close()
    {
    }

    @Override
    public void reset() {
        this.enabled = false;
        this.started = false;
        this.paused = false;
        this.found = false;
        this.ready = false;
        this.error = false;
        this.locked = false;
        this.active = false;
        this.visible = false;
        this.connected = false;
        // Clears level but leaves state as it is, so a state set earlier still controls paused
        // after reset.
        this.level = 0;
    }

    public void decodeLockAndActive(byte value) {
        // Shift binds tighter than &, so this is (value >> 6) & 3. 0x80 gives 2 and sets only
        // locked, 0x40 gives 1 and sets only active, and 0 or 3 clear both.
        int num = value >> 6 & 3;
        this.setLocked(num == 2);
        this.setActive(num == 1);
    }

    public void decodeVisibility(byte value) {
        // Bits 4–5 decide the result: 1 sets visible, 2 sets connected, 0 or 3 clear both. For
        // example, 0x20 gives 2.
        int num = value >> 4 & 3;
        this.setVisible(num == 1);
        this.setConnected(num == 2);
    }

    @Override
    public void decode(byte value) {

            // Each flag is an exact match against the whole byte, not a bit test, so 3 sets
            // neither enabled nor started, and at most one of these five is true.
            this.setEnabled(value == 1);
            this.setStarted(value == 2);
            this.setFound(value == 4);
            this.setError(value == 8);
            this.setReady(value == 16);
            // paused unless the stored state is 2 or 3
            int num = 0;
            if (this.state == 2 || this.state == 3)
                num = 1;
            this.setPaused(num == 0);
            // level keeps the top three bits with their sign: 0x60 gives 3, while a negative byte
            // such as 0xE0 gives -1.
            this.setLevel((byte)(value >> 5));
    }

    public void setEnabled(boolean value){
        enabled=value;
    }

    public void setState(byte value){
        state=value;
    }

    public void setActive(boolean value){
        active=value;
    }

    public int getPartIndex() {
        return getStateCode();
    }

    public byte getPart() {
        return getState();
    }

    public byte getManualBuWei() {
        return getState();
    }

    public byte getHeatMode() {
        return getState();
    }

    public boolean isPositionUpOn() {
        return getActive();
    }

    public boolean isPositionDownOn() {
        return getLocked();
    }
}
