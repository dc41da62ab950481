/*
 * Represents one device row in a list owned by a DeviceViewModel, filled from a
 * DeviceManager.DeviceInfo whose name, display name, MAC and icon are set into this row's fields
 * at construction. Its two commands find the row by its index in the parent's deviceItems and pass
 * that index back to the parent. One command opens the detail view; the other changes selection
 * and connection through BleController.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dornelio.tool.zhihuashi.ble.device.DeviceManager;
import com.dornelio.tool.zhihuashi.connect.BleController;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class DeviceItemViewModel extends ItemViewModel<DeviceViewModel> {

    public static int STATE_CONNECTED = 1;
    public static int STATE_IDLE = 0;
    /**
     * Alias of STATE_IDLE, so a disconnected row and an idle row share the value 0 and cannot be
     * told apart.
     */
    public static int STATE_DISCONNECTED = STATE_IDLE;

    public ObservableField<String> deviceName = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<Integer> connectionState = new ObservableField<>(0);
    /**
     * Same ObservableField instance as connectionState, so setting either one updates bindings on
     * both names.
     */
    public ObservableField<Integer> state = connectionState;
    public BindingCommand deviceInfo = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            int position = viewModel.deviceItems.indexOf(DeviceItemViewModel.this);
            viewModel.openDeviceDetail(position);
        }
    });

    /**
     * Decides by connectionState and by whether BleController currently holds a device. Connected
     * with a device only disconnects. Idle with a device disconnects and then selects this row.
     * Every other case, including no device at all, asks the parent to select this row and
     * disconnect.
     */
    public BindingCommand toggleConnection = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // 当前已连接，执行断开操作
            if (connectionState.get() == STATE_CONNECTED && BleController.getInstance().getDevice() != null) {
                BleController.getInstance().disconnect();
            } else if (connectionState.get() == STATE_IDLE && BleController.getInstance().getDevice() != null) {
                BleController.getInstance().disconnect();
                int position = viewModel.deviceItems.indexOf(DeviceItemViewModel.this);
                viewModel.setSelectedPosition(position);
            } else {
                int position = viewModel.deviceItems.indexOf(DeviceItemViewModel.this);
                viewModel.setSelectedAndDisconnect(position);
            }
        }
    });

    public DeviceManager.DeviceInfo chair;

    public Drawable deviceIcon;

    public String mac;


    public DeviceItemViewModel(@NonNull DeviceViewModel model) {
        super(model);
    }

    /**
     * deviceInfo must be non-null because its fields are read directly, and the icon is resolved
     * against the parent's Application.
     */
    public DeviceItemViewModel(@NonNull DeviceViewModel model, int state, DeviceManager.DeviceInfo deviceInfo) {
        super(model);
        this.chair = deviceInfo;
        this.deviceName.set(deviceInfo.deviceName);
        this.connectionState.set(state);
        this.subtitle.set(this.chair.getDisplayName());
        this.mac = this.chair.deviceMac;
        this.deviceIcon = this.chair.getIcon(model.getApplication());
    }
}
