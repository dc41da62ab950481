/*
 * Pairs with a wristband and turns its cached data into a pickable list of massage programs. The
 * chosen wristband's MAC and name are kept in PreferenceUtils. onConnectClick opens device
 * selection when no MAC is saved; otherwise it opens the connection popup and calls startSync,
 * which branches on the state of the shared WristLinkHelper. Success comes straight from startSync
 * or later through the ProgressCallback, and either way trySyncWristBand must accept a cached
 * record before loadProgramsAfter posts the picker. A 30-second timeoutRunnable reports failure,
 * and busy blocks overlapping syncs.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ble.MassageCommandSender;
import com.dornelio.tool.zhihuashi.ble.device.NamedPayload;
import com.dornelio.tool.zhihuashi.ble.model.WristBandModel.WristBandAModel;
import com.dornelio.tool.zhihuashi.ble.model.WristBandModel.WristBandModel;
import com.dornelio.tool.zhihuashi.ble.wristband.WristBandHelper;
import com.dornelio.tool.zhihuashi.ble.wristband.WristLinkHelper;
import com.dornelio.tool.zhihuashi.callback.PairCallback;
import com.dornelio.tool.zhihuashi.callback.ProgressCallback;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;
import com.dornelio.tool.zhihuashi.connect.PreferenceUtils;
import com.dornelio.tool.zhihuashi.view.WristBandConnectPopuWindow;
import com.dornelio.tool.zhihuashi.view.WristBandShowPopuWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import common.util.time.format.DateHelper;
import me.goldze.mvvmhabit.base.BaseViewModel;

import razerdp.basepopup.BasePopupWindow;

public class WristBandViewModel {
    private static final String TAG = "WRISTMODEL";
    BaseViewModel viewModel;
    Context context;
    /**
     * Receives the record accepted by trySyncWristBand through applyModel, and supplies the models
     * that buildProgramList turns into picker rows.
     */
    WristBandHelper dataManager;
    /**
     * Saved wristband MAC loaded from the "wristmac" preference; when it is empty, onConnectClick
     * opens device selection, and trySyncWristBand looks up the cache by it.
     */
    private String macAddress = "";
    private String deviceName = "";
    WristBandShowPopuWindow showPopup;
    WristBandConnectPopuWindow connectPopup;
    OptionsPickerView pickerView;
    public static final String SERVICE_UUID = "00005455-0000-1000-8000-00805f9b34fb";
    /**
     * True while a connect or sync attempt is waiting for its result; the ProgressCallback acts on
     * completion only while it is set, and treats a start event while it is set as a failure.
     */
    private boolean connecting = false;
    /**
     * Set by startSync; within this class only resetSyncState clears it, so repeated startSync
     * calls return at once until a success, failure or timeout.
     */
    public boolean busy = false;
    /**
     * Rows for the program picker, rebuilt by buildProgramList; each row holds a name and the two
     * bytes sent for it.
     */
    private ArrayList<NamedPayload> programItems = new ArrayList<>();
    private String[] defaultProgramNames = new String[]{
            "绅士尊享", "女王美体", "运动恢复", "乐龄舒享", "舒展拉伸", "助眠摇椅", "肩颈释压", "久坐舒缓"
    };
    private String[] alternateProgramNames = new String[]{
            "舒适尊享","女王纤体","疲劳恢复","温揉体贴","泰式拉筋","小悠晚安","肩颈呵护","小悠午安"
    };

    /**
     * Makes buildProgramList use alternateProgramNames instead of defaultProgramNames; it is set
     * through the three-argument constructor.
     */
    boolean useAlternateProgram = false;

    public WristBandViewModel(BaseViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
        macAddress = PreferenceUtils.getInstance(context).getString("wristmac", "");
        deviceName = PreferenceUtils.getInstance(context).getString("wristname", "");
        dataManager = new WristBandHelper();
    }

    public WristBandViewModel(BaseViewModel viewModel, Context context,boolean useAlternateProgram) {
        this.viewModel = viewModel;
        this.context = context;
        macAddress = PreferenceUtils.getInstance(context).getString("wristmac", "");
        deviceName = PreferenceUtils.getInstance(context).getString("wristname", "");
        dataManager = new WristBandHelper();
        this.useAlternateProgram = useAlternateProgram;
    }

    public void dismissPopups() {
        if (showPopup != null && showPopup.isShowing()) {
            showPopup.dismiss();
        }
        if (connectPopup != null && connectPopup.isShowing()) {
            connectPopup.dismiss();
        }

        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
        }
    }

    private void saveDevice() {
        PreferenceUtils.getInstance(context).putString("wristmac", macAddress);
        PreferenceUtils.getInstance(context).putString("wristname", deviceName);
    }

    public void onConnectClick() {
        // Cleared so that after a device is picked, the device popup's callback opens the
        // connection popup.
        manualSelection = false;
        if (macAddress.isEmpty()) {
            showDevicePopup();
        }else {
            showConnectPopup();
            startSync();
        }
    }

    public void showManualPopup() {
        // In manual mode the pair callback records the device and steers the link helper but skips
        // the connection popup.
        manualSelection = true;
        showDevicePopup();
    }

    private void startSync() {
        if (busy) return;
        busy = true;
        // Already connecting: wait for the ProgressCallback or the 30-second timeout.
        if (WristLinkHelper.getInstance().isConnecting()) {
            connecting = true;
            handler.postDelayed(timeoutRunnable, 30000);
        } else if (WristLinkHelper.getInstance().isSyncing()) {
            if (trySyncWristBand()) {
                connectPopup.showConnected(3000);
                handler.postDelayed(retryRunnable, 3100);
            } else {
                connecting = true;
                WristLinkHelper.getInstance().startSync();
                handler.postDelayed(timeoutRunnable, 30000);
            }
        } else if (WristLinkHelper.getInstance().isConnected()) {
            if (trySyncWristBand()) {
                connectPopup.showConnected(3000);
                handler.postDelayed(retryRunnable, 3100);
            } else {
                connecting = true;
                handler.postDelayed(timeoutRunnable, 30000);
            }
        } else {
            // Idle: give the helper the saved MAC, reset its retry count and start a scan; the
            // timeout for this case is the one showConnectPopup already posted.
            connecting = true;
            WristLinkHelper.getInstance().setMacAddress(macAddress);
            WristLinkHelper.getInstance().setRetryCount(0);
            WristLinkHelper.getInstance().startScan(true);
        }
    }

    /**
     * Posted after an immediate sync success; it loads the programs with no further delay.
     */
    Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            loadProgramsAfter(0);
        }
    };

    /**
     * Clears busy and the pending timeouts first, so a timeout can't report failure after a
     * success, then rebuilds the rows and shows the picker after delay ms.
     */
    private void loadProgramsAfter(int delay) {
        resetSyncState();
        buildProgramList(dataManager.toWristBandModels());
        handler.postDelayed(showProgramRunnable, delay);
    }

    private void registerCallbacks() {
        // Installed each time the connection popup opens; the callbacks read connecting and
        // macAddress when they run, not when they are installed.
        WristLinkHelper.getInstance().setListener(new ProgressCallback() {
            @Override
            public void onStart() {
                // A start event while an attempt is pending is reported as a failed pairing.
                if (connecting) {
                    onSyncFailed();
                }
                connecting = false;
            }

            @Override
            public void onComplete() {
                if (connecting) {
                    // Success needs the helper's MAC to equal the saved one and trySyncWristBand
                    // to accept the record; otherwise connecting stays true and the 30-second
                    // timeout ends the attempt.
                    if (macAddress.equals(WristLinkHelper.getInstance().getMacAddress())
                            && trySyncWristBand()) {
                        // The picker is posted for 4000 ms from now, after the 2000 ms passed to
                        // showConnected.
                        loadProgramsAfter(4000);
                        connectPopup.showConnected(2000);
                        connecting = false;
                    }
                } else {
                    connecting = false;
                }
            }
        });
    }

    Runnable showProgramRunnable = new Runnable() {
        @Override
        public void run() {
            showProgramPicker();
        }
    };

    private boolean manualSelection = false;
    private void showProgramPicker() {
        // If the connection popup exists but is no longer showing, no picker opens; if it is
        // showing, it is closed before the picker opens.
        if (connectPopup != null && !connectPopup.isShowing()) {
            return;
        } else if (connectPopup != null){
            connectPopup.dismiss();
        }
        // With no rows, a tip is shown for 3000 ms instead of an empty picker.
        if (programItems.size() == 0) {
            QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO).setTipWord("没有推荐程序!").create(false);
            tipDialog.show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipDialog.dismiss();
                }
            }, 3000);
            return;
        }
        // The picker is built once, but the rows are bound again on every call because
        // buildProgramList rebuilds the list.
        if (pickerView == null) {
            pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Sends the chosen row's two bytes; for example, the third row built from a
                    // null model list carries CommandCodes.PROGRAM and 3.
                    MassageCommandSender.getInstance().sendCommand(programItems.get(options1).getData()[0],programItems.get(options1).getData()[1]);
                }
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                            final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            final TextView tvTitle =(TextView) v.findViewById(R.id.tv_title);
                            tvFinish.setText("完成");
                            tvCancel.setText("取消");
                            tvTitle.setText("私人订制");
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirming fires onOptionsSelect; cancel closes the picker
                                    // without sending anything.
                                    pickerView.returnData();
                                    pickerView.dismiss();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickerView.dismiss();
                                }
                            });
                        }
                    })
                    .isDialog(false)
                    .setOutSideCancelable(false)
                    .setItemVisibleCount(5)
                    .build();
        }
        pickerView.setPicker(programItems);
        pickerView.show();
    }

    private void showConnectPopup() {
        // The listener and a 30-second timeout are set before the popup opens, so a stalled
        // attempt is reported as failed even when startSync posts no timeout of its own.
        registerCallbacks();
        handler.postDelayed(timeoutRunnable, 30000);
        if (connectPopup == null) {
            connectPopup = new WristBandConnectPopuWindow(context);
            WindowManager wm = ((Activity) context).getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // A 1080-pixel-wide screen gives a 1026-pixel popup.
            connectPopup.setWidth(width*19/20);
            connectPopup.setPopupGravity(Gravity.CENTER);
            connectPopup.setOutSideDismiss(false);
        }
        // Marks an attempt as pending so the ProgressCallback acts on its result.
        connecting = true;
        connectPopup.showPopupWindow();
        connectPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 30 s after it was posted unless resetSyncState removed it; clearing connecting
            // makes a late completion be ignored.
            connecting = false;
            onSyncFailed();
        }
    };

    /**
     * Built with no looper argument, so it uses the looper of the thread that created this object;
     * every delayed step in this class goes through it.
     */
    Handler handler = new Handler();

    private void showDevicePopup() {
        // Built once; the pair listener below reads macAddress and manualSelection when it is
        // called, so later openings see the current mode.
        if (showPopup == null) {
            showPopup = new WristBandShowPopuWindow(context);
            WindowManager wm = ((Activity) context).getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;
            showPopup.setWidth(width*19/20);
            showPopup.setHeight(height*2/5);
            showPopup.setPopupGravity(Gravity.CENTER);
            showPopup.setOutSideDismiss(false);
            showPopup.setListener(new PairCallback() {
                @Override
                public void onValue(String mac, String name) {
                    // Saved first, so a new instance reads this device in its constructor.
                    macAddress = mac;
                    deviceName = name;
                    saveDevice();
                    // 到这里，先保存信息，然后弹出连接窗口。
                    if (!manualSelection) {
                        showConnectPopup();
                    }

                    // The helper already holds this device: connect only if the helper is idle.
                    if (WristLinkHelper.getInstance().getMacAddress().equals(macAddress)) {
                        if (WristLinkHelper.getInstance().isIdle()) {
                            WristLinkHelper.getInstance().setMacAddress(macAddress);
                            WristLinkHelper.getInstance().connectIfReady();
                        }


                    } else if (WristLinkHelper.getInstance().isConnecting()) {
                        // 更换设备并且内部处于连接状态
                        WristLinkHelper.getInstance().setPendingCommand(macAddress);
                    } else {
                        // A different device while the helper is free: switch to it at once and
                        // mark an attempt pending. While the helper is syncing or connected, the
                        // new MAC is queued as pending and the current operation is stopped.
                        if (!WristLinkHelper.getInstance().isSyncing() && !WristLinkHelper.getInstance().isConnected()) {
                            // 未连接时直接连接所选设备
                            WristLinkHelper.getInstance().setMacAddress(macAddress);
                            WristLinkHelper.getInstance().resetState();
                            WristLinkHelper.getInstance().connectIfReady();
                            connecting = true;
                        } else {
                            // 先记录mac地址，再停止当前蓝牙操作
                            WristLinkHelper.getInstance().setPendingCommand(macAddress);
                            WristLinkHelper.getInstance().stopBleOperate();
                        }
                    }
                }
            });
        }
        // Every opening applies the filter with the saved MAC again and starts a fresh scan.
        showPopup.setDeviceFilter(macAddress);
        showPopup.startScan();
        showPopup.showPopupWindow();
        showPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * When models is null, every name is listed in order with codes 1 to 8, so entry i = 0 sends
     * byte 1; otherwise there is one row per model, taken from its type.
     */
    private void buildProgramList(List<WristBandModel> models) {
        programItems.clear();
        if (useAlternateProgram) {
            if (models == null) {
                for (int i = 0;i < alternateProgramNames.length;i++) {
                    NamedPayload p = new NamedPayload(alternateProgramNames[i],
                            new byte[]{CommandCodes.PROGRAM, (byte) ((i + 1))});
                    programItems.add(p);
                }
            }else {
                for (int i = 0;i < models.size();i++) {
                    // type must be 1 to 8. It picks name type - 1 and sends type, so type 3
                    // gives name index 2 and byte 3, as in the list above.
                    int number = models.get(i).getType();
                    NamedPayload p = new NamedPayload(alternateProgramNames[number - 1],
                            new byte[]{CommandCodes.PROGRAM, (byte) number});
                    programItems.add(p);
                }
            }

        }else {
            if (models == null) {
                for (int i = 0;i < defaultProgramNames.length;i++) {
                    NamedPayload p = new NamedPayload(defaultProgramNames[i],
                            new byte[]{CommandCodes.PROGRAM, (byte) ((i + 1))});
                    programItems.add(p);
                }
            }else {
                // Same mapping as the alternate branch: a type of 0 or 9 would index outside the
                // eight names and throw.
                for (int i = 0;i < models.size();i++) {
                    int number = models.get(i).getType();
                    NamedPayload p = new NamedPayload(defaultProgramNames[number - 1],
                            new byte[]{CommandCodes.PROGRAM, (byte) number});
                    programItems.add(p);
                }
            }
        }
    }


    /**
     * Last map parsed from the cache by trySyncWristBand; null if the cache held nothing.
     */
    Map<String, WristBandAModel> syncedModels;

    private void resetSyncState() {
        busy = false;
        // removeCallbacks drops every pending post of timeoutRunnable, including the two that
        // showConnectPopup and startSync can queue for a single attempt.
        handler.removeCallbacks(timeoutRunnable);
    }

    private void onSyncFailed() {
        // Shows the toast, then resets, so busy clears and the next connect click can start a new
        // sync.
        me.goldze.mvvmhabit.utils.ToastUtils.showShortSafe("配对失败");
        resetSyncState();
    }

    /**
     * 确认是否同步过数据
     */
    private boolean trySyncWristBand() {
        // The cache entry is JSON keyed by wristband MAC; when the entry is missing this string is
        // null, Gson returns null for it, and the method returns false.
        String modelString = me.goldze.mvvmhabit.utils.ACache.get(context).getAsString("saveMap");

        Gson gson = new Gson();
        syncedModels = gson.fromJson(modelString,
                new TypeToken<Map<String, WristBandAModel>>(){}.getType());
        if (syncedModels == null) {
            return false;
        }
        WristBandAModel wristBandAModel = syncedModels.get(macAddress);
        // The saved MAC must have a record whose name equals DateHelper.getDateString(0), and the
        // current hour of day must equal its startTime; if any of these fails, the method returns
        // false.
        if (wristBandAModel != null && wristBandAModel.getName().equals(DateHelper.getDateString(0))) {
            int hour_sync = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (hour_sync == wristBandAModel.getStartTime()) {
                // The type is raised to the helper's step count when that count is larger: type 2
                // with 5 steps becomes 5, and type 6 with 4 steps stays 6. The updated map stays
                // in memory, since this method doesn't write it back to the cache.
                int type = wristBandAModel.getType() < WristLinkHelper.getInstance().getSteps() ?
                        WristLinkHelper.getInstance().getSteps() : wristBandAModel.getType();
                wristBandAModel.setType(type);
                syncedModels.put(macAddress, wristBandAModel);
                dataManager.applyModel(wristBandAModel);
                return true;
            }

        }
        return false;
    }

    public void onSelected(int index) {
    }
}
