/*
 * Keeps the list of paired Bluetooth devices and persists the whole list through ACache under the
 * key "devices". The constructor restores the saved list, and every add or remove writes the full
 * list back. DeviceInfo records are matched by MAC address, and their model is inferred from the
 * advertised name prefix to pick an icon and a display name.
 */
package com.dornelio.tool.zhihuashi.ble.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.base.MainApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import me.goldze.mvvmhabit.utils.ACache;

public class DeviceManager {
    public static final String MODEL_M1070 = "M1070";
    public static final String MODEL_M1071 = "M1071";
    private static DeviceManager instance;
    private ArrayList<DeviceInfo> devices;

    /**
     * A missing cache entry starts an empty list; otherwise the stored object is cast back to the
     * list it was saved as.
     */
    public DeviceManager() {
        Object saved = ACache.get(MainApplication.getAppContext()).getAsObject("devices");
        if (saved == null) {
            this.devices = new ArrayList<>();
        } else {
            this.devices = (ArrayList) saved;
        }
    }

    public static DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /**
     * Two devices are the same when their MAC addresses match, whatever their names.
     */
    private boolean containsDevice(BluetoothDevice bluetoothDevice) {
        Iterator<DeviceInfo> it = this.devices.iterator();
        while (it.hasNext()) {
            if (it.next().deviceMac.equals(bluetoothDevice.getAddress())) {
                return true;
            }
        }
        return false;
    }

    private void saveDevices() {
        ACache.get(MainApplication.getAppContext()).put("devices", this.devices);
    }

    /**
     * Returns false without changing anything when the MAC is already known. New devices go to
     * index 0, so the list stays newest first, and the list is saved at once.
     */
    public boolean addDevice(BluetoothDevice bluetoothDevice) {
        if (containsDevice(bluetoothDevice)) {
            return false;
        }
        // The stored type name always comes from the amy_name resource, not from the device's own
        // name.
        DeviceInfo deviceInfo = new DeviceInfo(bluetoothDevice.getName(), bluetoothDevice.getAddress(), MainApplication.getAppContext().getString(R.string.amy_name));
        this.devices.add(0, deviceInfo);
        saveDevices();
        return true;
    }

    public ArrayList<DeviceInfo> getDevices() {
        return this.devices;
    }

    /**
     * Removes only the first entry with this MAC. The list is saved even when nothing matched.
     */
    public void removeDevice(String str) {
        for (int i = 0; i < this.devices.size(); i++) {
            if (this.devices.get(i).getDeviceMac().equals(str)) {
                this.devices.remove(i);
                break;
            }
        }
        saveDevices();
    }

    /**
     * Must stay Serializable because the whole list is cached with ACache.put and read back as an
     * object.
     */
    public static class DeviceInfo implements Serializable {
        public String deviceMac;
        public String deviceName;
        public String deviceTypeName;

        public DeviceInfo(String deviceName, String deviceMac, String typeName) {
            this.deviceName = deviceName;
            this.deviceMac = deviceMac;
            this.deviceTypeName = typeName;
        }

        /**
         * The name prefix selects the image. "M1071…" maps to img_chair_d and "M1070…" to
         * img_chair, while a null or any other name falls back to img_chair_563.
         */
        public Drawable getIcon(Context context) {
            if (this.deviceName == null) {
                return ContextCompat.getDrawable(context, R.mipmap.img_chair_563);
            }
            if (this.deviceName.startsWith("M1071")) {
                return ContextCompat.getDrawable(context, R.mipmap.img_chair_d);
            }
            return this.deviceName.startsWith("M1070") ? ContextCompat.getDrawable(context, R.mipmap.img_chair) : ContextCompat.getDrawable(context, R.mipmap.img_chair_563);
        }

        public String getSafeName() {
            String str = this.deviceName;
            return str == null ? "" : str;
        }

        /**
         * Follows the same prefix rules as getIcon. Both M1070 and M1071 show amy_name, and a null
         * or unknown name shows amy_name_563.
         */
        public String getDisplayName() {
            if (this.deviceName == null) {
                return MainApplication.getAppContext().getString(R.string.amy_name_563);
            }
            if (this.deviceName.startsWith("M1071")) {
                return MainApplication.getAppContext().getString(R.string.amy_name);
            }
            return this.deviceName.startsWith("M1070") ? MainApplication.getAppContext().getString(R.string.amy_name) : MainApplication.getAppContext().getString(R.string.amy_name_563);
        }

        public String getDeviceMac() {
            return this.deviceMac;
        }

        public String getDeviceName() {
            return this.deviceName;
        }

        public String getDeviceTypeName() {
            return this.deviceTypeName;
        }

        public boolean isM1071Device() {
            // Both a null name and an empty name count as not M1071.
            return TextUtils.isEmpty(this.deviceName) ? false : this.deviceName.startsWith("M1071");
        }

        public void setDeviceMac(String str) {
            this.deviceMac = str;
        }

        public void setDeviceName(String str) {
            this.deviceName = str;
        }

        public void setDeviceTypeName(String str) {
            this.deviceTypeName = str;
        }
    }
}
