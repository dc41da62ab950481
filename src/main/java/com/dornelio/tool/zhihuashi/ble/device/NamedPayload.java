/*
 * Pairs a label with an optional byte array. The label is what a picker view shows through
 * getPickerViewText, and either field may stay null depending on the constructor used.
 */
package com.dornelio.tool.zhihuashi.ble.device;

import com.contrarywind.interfaces.IPickerViewData;

public class NamedPayload implements IPickerViewData {
    String name;
    byte[] data;

    public byte[] getData() {
        return this.data;
    }

    public NamedPayload(String str) {
        this.name = str;
    }

    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public NamedPayload(String str, byte[] data) {
        this.name = str;
        this.data = data;
    }

    public NamedPayload(byte[] data) {
        this.data = data;
    }
}
