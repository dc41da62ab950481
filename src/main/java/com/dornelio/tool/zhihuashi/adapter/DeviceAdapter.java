/*
 * Binds each scanned BluetoothDevice to an item_scan_device row with its name and address, and
 * registers the row's lin view for child clicks so the adapter's item-child-click listener
 * receives taps.
 */
package com.dornelio.tool.zhihuashi.adapter;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornelio.tool.zhihuashi.R;

import java.util.List;

public class DeviceAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

    public DeviceAdapter(@Nullable List<BluetoothDevice> data) {
        super(R.layout.item_scan_device, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BluetoothDevice s) {
        holder.setText(R.id.tv_name, s.getName()).setText(R.id.tv_mac, s.getAddress()).addOnClickListener(R.id.lin);
    }
}
