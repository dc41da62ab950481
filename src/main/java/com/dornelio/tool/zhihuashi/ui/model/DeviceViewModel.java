/*
 * Backs a list of paired Bluetooth devices and the connection state of each one. deviceItems is
 * filled from DeviceManager's saved devices, or by addDevice, and is rendered through itemBinding.
 * selectedPosition is an index into that list, and it ties the actions together. connectSelected
 * connects to the item at that position, and the listener set by registerConnectCallback writes
 * the outcome back into that same item. The SingleLiveEvents and BindingCommands pass taps to the
 * view, and the view decides what each one triggers.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.base.MainApplication;
import com.dornelio.tool.zhihuashi.base.viewmodel.ToolbarViewModel;
import com.dornelio.tool.zhihuashi.ble.device.DeviceManager;
import com.dornelio.tool.zhihuashi.callback.DeviceCallback;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.ui.activity.MainActivity;
import com.dornelio.tool.zhihuashi.ui.activity.MainTwoActivity;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class DeviceViewModel extends ToolbarViewModel {
    private static String TAG = "DeviceViewModel";
    /**
     * Set only by openDeviceDetail, so it records the item whose detail screen was last opened.
     */
    public int clickedPosition = 0;
    /**
     * Request code used for both detail activities started by openDeviceDetail.
     */
    public static final int REQUEST_CODE = 10001;
    public static final int STATE_NONE = 0; // 未连接
    public static final int STATE_ACTIVE = 1;//已连接
    public DeviceUiEvents uiEvents = new DeviceUiEvents();
    /**
     * These events carry no meaningful payload; observers react to the call itself.
     */
    public SingleLiveEvent<Boolean> connectEvent = new SingleLiveEvent<>();           //连接事件
    public SingleLiveEvent<Boolean> disconnectEvent = new SingleLiveEvent<>();   //断开事件
    public SingleLiveEvent<Boolean> scanEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> cancelEvent = new SingleLiveEvent<>();   //取消事件

    /**
     * Must be a valid index into deviceItems whenever connectSelected or any callback from
     * registerConnectCallback runs; otherwise get throws IndexOutOfBoundsException.
     */
    int selectedPosition;

    /**
     * Records the position, then signals the view through disconnectEvent. onDisconnected also
     * uses this when another device drops.
     */
    public void setSelectedAndDisconnect(int position) {
        this.selectedPosition = position;
        disconnectEvent.call();
    }

    /**
     * The outcome of the connection is not returned here; it arrives later through the listener
     * installed by registerConnectCallback.
     */
    public void connectSelected() {
        showDialog("正在连接");
        // Drops any current link before requesting the new one, so at most one device is being
        // connected at a time.
        BleController.getInstance().disconnect();
        BleController.getInstance().connect(((DeviceItemViewModel) deviceItems.get(selectedPosition)).mac);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;

    }

    public ObservableList<ItemViewModel> deviceItems = new ObservableArrayList<>();
    /**
     * Refers to the same list object as deviceItems, so a change through either name is visible
     * through both.
     */
    public ObservableList<ItemViewModel> listItems = deviceItems;

    public ItemBinding<ItemViewModel> itemBinding = ItemBinding
            .of(new OnItemBind<ItemViewModel>() {
                // The same item_device layout is used for every row, whatever its position.
                @Override
                public void onItemBind(ItemBinding itemBinding, int position, ItemViewModel itemViewModel) {
                    // 1: data binding variable id of the item layout
                    itemBinding.set(1, R.layout.item_device);
                }
            });
    public BindingCommand scanPhase = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            connectEvent.call();
        }
    });
    public BindingCommand connectPhase = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            scanEvent.call();
        }
    });
    public BindingCommand cancelPhase = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            cancelEvent.call();
        }
    });
    public ToolbarViewModel toolbarViewModel;

    /**
     * Clears the list first so that repeated calls do not duplicate entries. Every rebuilt item
     * starts as STATE_NONE, even if its device is currently connected.
     */
    public void loadSavedDevices() {
        deviceItems.clear();
        for (DeviceManager.DeviceInfo info : DeviceManager.getInstance().getDevices()) {
            me.goldze.mvvmhabit.utils.KLog.i("测试", "保存的数据=" + info.getDeviceTypeName() + ";" + info.getDeviceMac());
            DeviceItemViewModel itemViewModel = new DeviceItemViewModel(this, STATE_NONE, info);
            deviceItems.add(itemViewModel);
        }
    }

    /**
     * Hides the loading indicator and the left toolbar button.
     */
    public void showMyDevices() {
        setLoadingState(View.GONE);
        leftVisibility.set(View.GONE);
        setTitle("我的设备管家");
    }

    public void registerConnectCallback() {
        // Replaces any earlier listener on the shared controller. Each callback updates only the
        // item at selectedPosition, except onDisconnected, which can update another item.
        BleController.getInstance().setListener(new DeviceCallback() {
            @Override
            public void onConnecting() {
                me.goldze.mvvmhabit.utils.KLog.i(TAG, "连接成功");
                // onConnecting is treated as a finished connection: a success dialog is shown and
                // the selected item is marked connected.
                showSuccessDialog("连接成功");
                ((DeviceItemViewModel) deviceItems.get(selectedPosition)).state.set(DeviceItemViewModel.STATE_CONNECTED);
            }

            @Override
            public void onFailed() {
                me.goldze.mvvmhabit.utils.KLog.i(TAG, "连接失败");
                showFailDialog("连接失败");
                ((DeviceItemViewModel) deviceItems.get(selectedPosition)).state.set(DeviceItemViewModel.STATE_DISCONNECTED);
            }

            // A cancel marks the selected item disconnected and is reported as a failed search.
            @Override
            public void onCancel() {
                ((DeviceItemViewModel) deviceItems.get(selectedPosition)).state.set(DeviceItemViewModel.STATE_DISCONNECTED);
                me.goldze.mvvmhabit.utils.KLog.i(TAG, "搜索失败");
                showFailDialog("搜索失败");
            }

            @Override
            public void onReady() {

            }

            @Override
            public void onDisconnected(String mac) {
                me.goldze.mvvmhabit.utils.KLog.i(TAG, "断开连接");
                // A drop from a device other than the selected one is looked up by MAC. For
                // example, if the selected index is 0 with MAC A and B drops at index 2, item 2 is
                // marked disconnected and disconnectEvent fires with selectedPosition still 0. An
                // unknown MAC is ignored without a dialog.
                if (!((DeviceItemViewModel) deviceItems.get(selectedPosition)).mac.equals(mac)) {
                    for (ItemViewModel item : deviceItems) {
                        DeviceItemViewModel deviceItemViewModel = (DeviceItemViewModel) item;
                        if (deviceItemViewModel.mac.equals(mac)) {
                            deviceItemViewModel.state.set(DeviceItemViewModel.STATE_DISCONNECTED);
                            setSelectedAndDisconnect(selectedPosition);
                            return;
                        }
                    }
                    return;
                }
                ((DeviceItemViewModel) deviceItems.get(selectedPosition)).state.set(DeviceItemViewModel.STATE_DISCONNECTED);
                showFailDialog("断开连接");
            }

            @Override
            public void onStart() {

            }
        });

    }

    public void setLoadingState(int state) {
        // The loading indicator sits in the toolbar's right slot, so this accepts View visibility
        // constants.
        rightVisibility.set(state);
    }

    /**
     * The bundle carries the item's current state and its DeviceInfo. Device names starting with
     * "M107" open MainActivity, and all others open MainTwoActivity; the name must be non-null.
     */
    public void openDeviceDetail(int position) {
        clickedPosition = position;
        DeviceManager.DeviceInfo chairInfo = ((DeviceItemViewModel) deviceItems.get(position)).chair;
        Bundle bundle = new Bundle();
        bundle.putInt("state", ((DeviceItemViewModel) deviceItems.get(position)).state.get());
        bundle.putSerializable("chair", chairInfo);
        if (chairInfo.getDeviceName().startsWith("M107")) {
            startActivityForResult(MainActivity.class, bundle, REQUEST_CODE);
        } else {
            startActivityForResult(MainTwoActivity.class, bundle, REQUEST_CODE);
        }
    }

    /**
     * 添加设备
     */
    public void addDevice(BluetoothDevice device) {
        // A false result from DeviceManager is treated as the device already being paired, and no
        // item is added.
        if (DeviceManager.getInstance().addDevice(device)) {
            DeviceItemViewModel itemViewModel = new DeviceItemViewModel(this, STATE_NONE,
                    new DeviceManager.DeviceInfo(device.getName(), device.getAddress(), MainApplication.getInstance().getString(R.string.amy_name)));
            deviceItems.add(itemViewModel);
        } else {
            me.goldze.mvvmhabit.utils.ToastUtils.showShortSafe("该按摩椅已配对");
        }
    }

    public DeviceViewModel(@NonNull Application application) {
        super(application);
        // Only this constructor loads saved devices; an instance built with the two-argument
        // constructor needs loadSavedDevices called explicitly.
        loadSavedDevices();
        self = this;
    }

    public DeviceViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
        self = this;
    }

    public class DeviceUiEvents {

    }

}
