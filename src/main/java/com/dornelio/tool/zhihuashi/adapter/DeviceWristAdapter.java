/*
 * Binds BleDevices entries to the same item_scan_device rows, adding a short address suffix to the
 * name and reusing the tv_mac view for signal strength.
 */
package com.dornelio.tool.zhihuashi.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ble.model.BleDevices;

import java.util.List;

public class DeviceWristAdapter extends BaseQuickAdapter<BleDevices, BaseViewHolder> {

    public DeviceWristAdapter(@Nullable List<BleDevices> data) {
        super(R.layout.item_scan_device, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BleDevices s) {
        if (s.getDeviceAddress().length() > 2) {
            // The suffix is the last five characters with colons removed, e.g. "AA:BB:CC:DD:EE:FF"
            // becomes "EEFF" and the row reads "Name(EEFF)".
            String macname = s.getDeviceAddress().substring(s.getDeviceAddress().length() - 5).replace(":", "");
            holder.setText(R.id.tv_name, s.getDeviceName() + "(" + macname + ")");
        } else {
            holder.setText(R.id.tv_name, s.getDeviceName());
        }
        // An RSSI of exactly 0 hides the field.
        holder.setVisible(R.id.tv_mac, s.getRssi() != 0);
        holder.setText(R.id.tv_mac, s.getRssi() + "").addOnClickListener(R.id.lin);
    }
}
