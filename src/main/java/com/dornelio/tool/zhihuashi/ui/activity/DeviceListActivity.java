/*
 * Lists Bluetooth devices and turns view-model events into scanning, connecting and page
 * navigation. connectEvent passes Bluetooth, permission and location checks and then opens the
 * scan popup, whose found devices go to the view model. disconnectEvent runs the same checks and
 * then asks the view model to connect the selected device. Two other events open fixed pages in
 * BrowserActivity. One tipDialog field is shared by the loading, success and failure dialogs, each
 * replacing the last. onResume re-registers the connection callback and onDestroy disconnects an
 * open client.
 */
package com.dornelio.tool.zhihuashi.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.functions.Consumer;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.callback.ScanCallback;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.LocationUtils;
import com.dornelio.tool.zhihuashi.databinding.ActivityDeviceListBinding;
import com.dornelio.tool.zhihuashi.ui.model.DeviceItemViewModel;
import com.dornelio.tool.zhihuashi.ui.model.DeviceViewModel;
import com.dornelio.tool.zhihuashi.view.BuleToothPopuWindow;
import com.jaeger.library.StatusBarUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.utils.KLog;

import razerdp.basepopup.BasePopupWindow;

public class DeviceListActivity extends BaseActivity<ActivityDeviceListBinding, DeviceViewModel> {

    /**
     * Created on the first showBluetoothPopup call and reused afterwards, so its size and scan
     * callback are set only once.
     */
    BuleToothPopuWindow popupWindow;
    /**
     * Created with the activity on the main thread; it posts the delayed dismissals of the success
     * and failure dialogs.
     */
    Handler handler = new Handler();
    /**
     * Holds only the most recent dialog; each show method replaces the reference, and
     * dismissDialog and the delayed dismissals act on whatever it holds at that moment.
     */
    QMUITipDialog tipDialog;

    /**
     * Only checks and logs; it requests nothing, so the runtime permission request happens later
     * in requestBluetoothScan or requestScanAndLoad.
     */
    private void checkPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                rxPermissions.isGranted(Manifest.permission.BLUETOOTH)) {
            KLog.i("tag", "权限已授予");
        }
    }

    @Override
    public DeviceViewModel initViewModel() {
        return ViewModelProviders.of(this).get(DeviceViewModel.class);
    }

    @Override
    public void initParam() {
        super.initParam();
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTransparent(this);
        setStatusBarTransparent(this, true);
    }

    @Override
    public void initData() {
        super.initData();
        // The device list is loaded before the permission check, and the check does not gate it.
        viewModel.showMyDevices();
        checkPermissions();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Every observer here ignores the emitted Boolean and reacts only to the emission.
        // connectEvent leads to the scan popup and disconnectEvent to connecting the selected
        // device.
        viewModel.connectEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                requestBluetoothScan();
            }
        });
        viewModel.disconnectEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                requestScanAndLoad();
            }
        });
        // scanEvent and cancelEvent each open BrowserActivity with a different fixed address under
        // the "url" extra that BrowserActivity reads.
        viewModel.scanEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.app-vendor.example/privacy.html");
                startActivity(BrowserActivity.class, bundle);
            }
        });
        viewModel.cancelEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.app-vendor.example/service.html");
                startActivity(BrowserActivity.class, bundle);
            }
        });
    }

    /**
     * The checks run in order: no adapter, adapter switched off, runtime permissions, then system
     * location. Each failure stops the method with a toast or a log, and no popup opens. The
     * permission result arrives asynchronously as a single Boolean that is true only when all
     * three permissions are granted.
     */
    private void requestBluetoothScan() {
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            ToastUtils.showShortSafe("蓝牙不可用");
            return;
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            ToastUtils.showShortSafe("请打开蓝牙");
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The toast says scanning needs location services, so granted
                            // permissions alone are not enough to open the popup.
                            if (!LocationUtils.isLocationEnabled(DeviceListActivity.this)) {
                                ToastUtils.showShortSafe("蓝牙扫描需要定位功能，请打开定位功能");
                            } else {
                                showBluetoothPopup();
                            }
                        } else {
                            //用户拒绝权限的处理
                            KLog.i(DeviceListActivity.class.getName(), "权限被拒绝");
                        }
                    }
                });
    }
    /**
     * Same checks as requestBluetoothScan, but ends in viewModel.connectSelected() instead of opening the
     * scan popup.
     */
    private void requestScanAndLoad() {
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            ToastUtils.showShortSafe("蓝牙不可用");
            return;
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            ToastUtils.showShortSafe("请打开蓝牙");
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (!LocationUtils.isLocationEnabled(DeviceListActivity.this)) {
                                ToastUtils.showShortSafe("蓝牙扫描需要定位功能，请打开定位功能");
                            } else {
                                viewModel.connectSelected();
                            }
                        } else {
                            //用户拒绝权限的处理
                            KLog.i(DeviceListActivity.class.getName(), "权限被拒绝");
                        }
                    }
                });
    }

    /**
     * Sizes the popup from the screen's pixels using integer math: 19/20 of the width and 3/7 of
     * the height. For example, a 1080×2340 screen gives 1026×1002, with 7020/7 truncated.
     */
    public void showBluetoothPopup() {
        if (popupWindow == null) {
            popupWindow = new BuleToothPopuWindow(this);
            WindowManager wm = this.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int screenWidth = outMetrics.widthPixels;
            int screeHeight = outMetrics.heightPixels;
            popupWindow.setWidth(screenWidth * 19 / 20);
            popupWindow.setHeight(screeHeight * 3 / 7);
            popupWindow.setPopupGravity(Gravity.CENTER);
            popupWindow.setOutSideDismiss(false);
            popupWindow.setDeviceCallback(new ScanCallback() {
                @Override
                public void onDeviceFound(BluetoothDevice device) {
                    // Each found device goes to viewModel.addDevice; timeout and failure do nothing.
                    viewModel.addDevice(device);
                }

                @Override
                public void onScanTimeout() {
                }

                @Override
                public void onScanFailed() {
                }
            });
        }
        // Runs on every call, including when the popup is reused, so each call restarts the search
        // before the popup is shown.
        popupWindow.startSearch();
        popupWindow.showPopupWindow();
        // The listener is attached again on each call, and its body does nothing.
        popupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * An empty message is replaced by a default "please wait" text. create(false) builds a loading
     * dialog that the user cannot cancel.
     */
    @Override
    public void showDialog(String msg) {
        if (msg.isEmpty()) {
            msg = "请稍等";
        }
        KLog.i("测试", "显示load" + "=" + msg);
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create(false);
        tipDialog.show();
    }

    /**
     * For any message other than the disconnect text, the current dialog is closed and a failure
     * dialog takes its place. For the disconnect text, no new dialog appears. In both cases,
     * whatever tipDialog holds 1500 ms later is dismissed.
     */
    @Override
    public void showFailDialog(String msg) {
        KLog.i("测试", "disLoading");
        if (!msg.equals("断开连接")) {
            dismissDialog();
            tipDialog = new QMUITipDialog.Builder(DeviceListActivity.this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                    .setTipWord(msg)
                    .create();
            tipDialog.show();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipDialog.dismiss();
            }
        }, 1500);
    }


    @Override
    public void dismissDialog() {
        if (tipDialog != null) {

            tipDialog.dismiss();
        }


    }

    /**
     * Closes the current dialog, shows a success dialog, and dismisses it 1500 ms later through
     * handler.
     */
    @Override
    public void showSuccessDialog(String msg) {

        KLog.i("测试", "loadSuc");
        dismissDialog();
        tipDialog = new QMUITipDialog.Builder(DeviceListActivity.this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(msg)
                .create();

        tipDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipDialog.dismiss();
            }
        }, 1500);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_device_list;
    }

    @Override
    public int initVariableId() {
        // viewModel 的绑定变量 id
        return 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Under request code 10001, the row at clickedPosition is reset from connected to idle
        // when BleController no longer holds a device, so the row stops showing a link that is
        // gone.
        if (requestCode == 10001) {

            if (  ((DeviceItemViewModel) viewModel.deviceItems.get(viewModel
                    .clickedPosition)).connectionState.get()==DeviceItemViewModel.STATE_CONNECTED&&BleController.getInstance().getDevice() == null) {
                ((DeviceItemViewModel) viewModel.deviceItems.get(viewModel.clickedPosition)).connectionState.set(DeviceItemViewModel.STATE_IDLE);
            }
            // Extras are read only on RESULT_OK. When "isDelete" is true, a success dialog appears
            // and the saved devices are reloaded.
            if (resultCode == Activity.RESULT_OK) {
                boolean isDelete = data.getBooleanExtra("isDelete", false);
                KLog.i("测试", "是否删除:" + isDelete);
                if (isDelete) {
                    showSuccessDialog("删除成功");
                    viewModel.loadSavedDevices();

                }
            }

        }


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects only when BleController holds a client.
        if (BleController.getInstance().getBleClient() != null)
            BleController.getInstance().disconnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, not only on first start.
        viewModel.registerConnectCallback();

    }

}
