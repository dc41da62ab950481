/*
 * Mutable holder for one int, reachable through the public field or the accessors.
 */
package com.dornelio.tool.zhihuashi.base;

public class IntHolder {
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int value;
}
