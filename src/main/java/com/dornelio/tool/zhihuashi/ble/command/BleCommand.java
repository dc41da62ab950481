/*
 * Models one device command that is serialized to JSON under short keys. The integer value is
 * stored as lowercase hex, and a creation timestamp is recorded automatically.
 */
package com.dornelio.tool.zhihuashi.ble.command;

import com.google.gson.annotations.SerializedName;

public class BleCommand {
    // JSON keys as produced when the command list is serialized
    @SerializedName("b")
    int key;
    @SerializedName("c")
    String value;
    @SerializedName("a")
    public long timestamp = System.currentTimeMillis() / 100;

    public BleCommand(int key, int value) {
        this.key = key;
        // For example, 255 becomes "ff"; negative values give the two's-complement form, such as
        // "ffffffff" for -1.
        this.value = Integer.toHexString(value);
    }

    public int getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public void setKey(int i) {
        this.key = i;
    }

    public void setValue(String str) {
        this.value = str;
    }
}
