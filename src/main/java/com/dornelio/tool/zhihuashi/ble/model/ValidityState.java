/*
 * Decodes a byte into a two-bit type and a validity flag, then maps the type to a category; the
 * alias getters return the same two values.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public class ValidityState extends DecodedReport {
    boolean valid;
    int type;

    public ValidityState() {
        this.valid = true;
        this.type = 0;
    }

    @Override
    public void close() {

    }

    @Override
    public void decode(byte type) {
        int lowBits = type & 0x000000003;
        boolean valid;
        // Invalid when either bits 0-1 or bits 4-5 are both set; for 0x31 bits 4-5 are 11, so
        // valid is false and type is 1.
        if (lowBits != 3 && (type >> 4 & 0x000000003) != 3) {
            valid = true;
        } else {
            valid = false;
        }

        this.setValid(valid);
        this.setType(lowBits);
    }


    @Override
    public void reset() {
        this.valid = true;
        this.type = 0;
    }

    public int getCategory() {
        // Type 3 gives 0, types 1 and 2 give 1, and type 0 keeps the default 2.
        int category = 2;
        if (this.type == 3) {
            category = 0;
        } else if (this.type == 1 || this.type == 2) {
            category = 1;
        }

        return category;
    }

    public int getType() {
        return this.type;
    }

    public boolean isValid() {
        return this.valid;
    }


    public void setValid(boolean valid) {
        this.valid = valid;

    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHeatLevel() {
        return getCategory();
    }

    public int getHeat() {
        return getType();
    }

    public int getHeaterLevel() {
        return getType();
    }

    public int getValue() {
        return getType();
    }
}
