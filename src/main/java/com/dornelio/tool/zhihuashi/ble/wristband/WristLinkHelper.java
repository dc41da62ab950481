/*
 * Manages one wristband link as a lazily created singleton: init wires the SDK objects and, when
 * an address is stored, calls connectIfReady, which checks Bluetooth and then either connects to
 * the address directly or scans until it appears. SDK status callbacks arriving in e are turned
 * into handler messages, so the step sync, sleep sync and retry steps run on the looper of the
 * thread that first called getInstance. The int state, the connecting flag, retryCount and
 * pendingCommand are shared by those callbacks, the handler and the public setters. Sync results
 * go into a Gson map cached under "saveMap" and keyed by MAC address, which hasCachedModel reads
 * back so a sync can be skipped within the same hour.
 */
package com.dornelio.tool.zhihuashi.ble.wristband;

import a.d.b.a.m;
import a.d.b.a.r;
import a.d.b.c.b_2;
import a.d.b.c.f_2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.dornelio.tool.zhihuashi.base.MainApplication;
import com.dornelio.tool.zhihuashi.callback.ProgressCallback;
import com.dornelio.tool.zhihuashi.ble.model.WristBandModel.WristBandAModel;
import com.dornelio.tool.zhihuashi.connect.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.sdk.c_2;
import com.yc.pedometer.sdk.d_2;
import com.yc.pedometer.sdk.e_2;
import com.yc.pedometer.sdk.j;
import com.yc.pedometer.sdk.n;
import com.yc.pedometer.sdk.o;
import com.yc.pedometer.sdk.p;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class WristLinkHelper implements e_2, j, d_2 {
    private static final String TAG = "WristLinkHelp";
    private static WristLinkHelper instance;
    /**
     * The state values are only compared for equality, and each of isSyncing, isConnecting, isIdle
     * and isConnected tests one of them; state starts at STATE_IDLE.
     */
    private final int STATE_SYNCED = 1;
    private final int STATE_CONNECTING = 2;
    private final int STATE_IDLE = 3;
    private final int STATE_CONNECTED = 4;
    private int state = STATE_IDLE;
    /**
     * Gets onComplete when a sync is saved or skipped and onStart on failure or scan timeout;
     * while it is null nobody is told.
     */
    ProgressCallback listener;
    /**
     * 搜索超时时间（毫秒）
     */
    private final long CONNECT_TIMEOUT_MS = 10000;
    /**
     * Filled by hasCachedModel from the cache entry for macAddress, and passed to applySyncState
     * in syncWristBandData when non-null.
     */
    WristBandAModel wristBandModel;
    /**
     * Replaced on every read of "saveMap", so it only ever holds the latest cached map.
     */
    Map<String, WristBandAModel> savedModels;
    /**
     * 正在连接时为true
     */
    private boolean connecting = false;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // With a pending command this hands off to stopBleOperate, which leaves state
                // idle, and sends no completion notice; otherwise the service's q0 receives this
                // handler and listeners get onComplete.
                case MSG_DISCONNECTED:
                    connecting = false;
                    state = STATE_SYNCED;
                    if (!pendingCommand.isEmpty()) {
                        stopBleOperate();
                        return;
                    }
                    if (bluetoothLeService != null) {
                        bluetoothLeService.q0(handler);
                    }
                    state = STATE_CONNECTED;
                    notifySyncComplete();
                    break;
                case MSG_CONNECT_FAILED:
                case MSG_RETRY:
                    // 有待处理的命令时，先执行命令（解绑或切换到新的地址）
                    if (!pendingCommand.isEmpty()) {
                        state = STATE_IDLE;
                        // "unBind" (any case) clears the address so no reconnect follows; any
                        // other value is taken as the new MAC, which is set before connectIfReady
                        // because that method returns at once on an empty address.
                        if ("unBind".equalsIgnoreCase(pendingCommand)) {
                            resetState();
                            macAddress = "";
                            pendingCommand = "";
                        } else {
                            macAddress = pendingCommand;
                            pendingCommand = "";
                            resetState();
                            connectIfReady();
                        }
                        return;
                    }

                    // Retries happen only while a connect is still in progress; disconnect clears
                    // connecting, so a failure after it is only reported.
                    if (bleOperate == null || !connecting) {
                        notifySyncFailed();
                        state = STATE_IDLE;
                        return;
                    }
                    // -1 turns reconnects off. From 0, three reconnects run: counts 0, 1 and 2
                    // pass and become 1, 2 and 3, and the message that finds 3 gives up.
                    if (retryCount > 2 || retryCount == -1) {
                        //无法重连
                        notifySyncFailed();
                        state = STATE_IDLE;
                        return;
                    }
                    retryCount++;
                    try {
                        bleOperate.e(macAddress);
                    } catch (Exception e) {
                        e.printStackTrace();
                        state = STATE_IDLE;
                        notifySyncFailed();
                    }
                    break;
                case MSG_ERROR:
                    connecting = false;
                    notifySyncFailed();

                    state = STATE_SYNCED;
                    break;
                case MSG_SYNC_DATA:
                    syncWristBandData();
                    break;
                case MSG_SYNC_SLEEP:
                    syncSleepData();
                    saveSyncedModel();
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Its only assignment is in hasCachedModel, so that method must have run before the sync steps
     * use it.
     */
    WristBandHelper syncData;
    /**
     * 更新同步数据
     */
    private void syncWristBandData() {
        // The record for the b_2.c(0) key is read; saveSyncedModel stores the same value as the
        // model name, and hasCachedModel compares against it.
        r t = pedometerManager.s(b_2.c(0));
        if (t != null) {
            syncData.updateRecords(t);
        } else {
            //没有数据则清空
            syncData.clearRecords();
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The gap has no wrap-around: with sleepSyncTime 0, hour 5 goes on to finish the sync
        // while hour 6 calls Z0 and returns without saving; hour 23 against sleepSyncTime 1 counts
        // as 22 apart.
        if (hour - sleepSyncTime > 5 || sleepSyncTime - hour > 5) {
            //需要同步
            sleepManager.Z0();
            return;
        }
        state = STATE_SYNCED;
        if (wristBandModel != null) {
            syncData.applySyncState(wristBandModel);
        }
        syncData.refreshSyncHour();
        connecting = false;
        saveSyncedModel();
    }
    /**
     * Message codes posted by e; the switch needs only that they differ from each other.
     */
    private static final int MSG_DISCONNECTED = 0x13;
    private static final int MSG_CONNECT_FAILED = 0x12;
    //重新连接
    private static final int MSG_RETRY = 0x14;
    private static final int MSG_ERROR = 0x15;

    /**
     * 获取手环上的数据
     */
    private static final int MSG_SYNC_DATA = 6;
    private static final int MSG_SYNC_SLEEP = 7;
    String macAddress = "";
    private com.yc.pedometer.sdk.a_2 bleOperate;
    private BluetoothLeService bluetoothLeService;
    private o pedometerManager;
    private c_2 stepCounter;
    private p sleepManager;
    private SharedPreferences preferences;
    /**
     * Hour checked in syncWristBandData; loaded from the cached model's priority, which
     * saveSyncedModel sets to its start time, and zeroed by resetSteps.
     */
    private int sleepSyncTime = 0;
    /**
     * Set by stepListener and restored by hasCachedModel; saveSyncedModel stores it as the model
     * type.
     */
    int steps = 0;
    boolean autoSync = true;
    int retryCount = 0;
    boolean scanning = false;
    /**
     * 搜索超时 任务
     */
    Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            scanning = false;
            bleOperate.o();
            state = STATE_IDLE;
            if (listener != null) {
                listener.onStart();
                ToastUtils.showShortSafe("未搜索到手环");
            }
        }
    };
    private WristLinkHelper() {
    }

    public static WristLinkHelper getInstance() {
        if (instance == null) {
            instance = new WristLinkHelper();
        }
        return instance;
    }

    /**
     * Registered in init through stepCounter.U; a null update is ignored and keeps the last value.
     */
    private n stepListener = new n() {
        @Override
        public void a(r stepInfo) {
            if (stepInfo == null) {
                return;
            }
            steps = stepInfo.j();
        }
    };

    public String getMacAddress() {
        return macAddress;
    }

    public ProgressCallback getListener() {
        return listener;
    }

    public int getSteps() {
        return steps;
    }


    /**
     * A null result calls resetSyncState instead of storing sleep data; both branches then refresh
     * the sync hour.
     */
    private void syncSleepData() {
        m sleepInfo = this.pedometerManager.w(b_2.c(0));
        state = STATE_SYNCED;
        if (sleepInfo == null) {
            this.syncData.resetSyncState();
        } else {
            this.syncData.setSleepData(sleepInfo);
        }
        syncData.refreshSyncHour();
    }

    /**
     * 保存同步完成的model
     */
     private void saveSyncedModel() {
        WristBandAModel saveModel = syncData.toWristBandAModel();
        saveModel.setPriority(saveModel.getStartTime());
        saveModel.setName(b_2.c(0));
        me.goldze.mvvmhabit.utils.ACache cacheUtils = me.goldze.mvvmhabit.utils.ACache.get(appContext);
        String ss = cacheUtils.getAsString("saveMap");
        Gson gson = new Gson();
        savedModels = gson.fromJson(ss,new TypeToken<Map<String, WristBandAModel>>() {
        }.getType());
        if (savedModels == null) {
            savedModels = new HashMap<>();
        }
        // The larger of the model type and steps is kept: type 1200 with steps 1500 stores 1500.
        int type = saveModel.getType() >= steps ? saveModel.getType() : steps;
        //这里设置的类型为步数，恢复后获取类型显示步数
        saveModel.setType(type);
        savedModels.put(macAddress, saveModel);
        String s = gson.toJson(savedModels);
        if (savedModels != null) {
            cacheUtils.put("saveMap", s);
            notifySyncComplete();
        }
    }

    private void notifySyncComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Failure goes out through the listener's onStart callback.
     */
    private void notifySyncFailed() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * 连接设备
     */
    private void connectDevice() {
        // If a connect, sync or connection is already under way, the retry count goes to 0 and the
        // call ends after bleOperate.g. Otherwise -1 is kept so retries stay off.
        pedometerManager.c();
        if (!isConnecting() && !isSyncing() && !isConnected()) {
            if (retryCount != -1) {
                retryCount = 0;
            }
        } else {
            retryCount = 0;//重置重新连接次数
            bleOperate.g();
            return;
        }
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // state and connecting are set before either branch, so the handler's retry path accepts
        // failures from both the scan and the direct connect.
        state = STATE_CONNECTING;//开始同步的时候，就标记为正在连接
        connecting = true;//正在连接标志位置为true
        BluetoothDevice remoteDevice = defaultAdapter.getRemoteDevice(macAddress);
        String s2 = "名称=" + remoteDevice.getName();
        // A device with no name is looked for by scanning, and d connects once the address shows
        // up.
        if (remoteDevice == null || remoteDevice.getName() == null) {
            //无法获取蓝牙就需要扫描
            startScan(true);
        } else {
            connectToAddress();
        }
    }

    private void connectToAddress() {
        String s = "连接=" + macAddress;
        // An exception from the SDK call is dropped and state stays STATE_CONNECTING.
        try {
            state = STATE_CONNECTING;//开始同步的时候，就标记为正在连接
            bleOperate.e(macAddress);
        } catch (Exception e) {
        }
    }

    Context appContext;
    Gson gson;
    me.goldze.mvvmhabit.utils.ACache cacheUtils;

    /**
     * 初始化蓝牙服务
     */
    public void init(Context context) {
        // appContext marks the object as set up; it is assigned before the try block, so a later
        // call returns here even if setup threw.
        if (appContext != null) {
            return;
        }
        appContext = MainApplication.getAppContext();
        cacheUtils = me.goldze.mvvmhabit.utils.ACache.get(context);
        gson = new Gson();
        preferences = context.getSharedPreferences(f_2.a, Context.MODE_PRIVATE);
        try {
            if (pedometerManager == null) {
                pedometerManager = o.b(context);
            }
            if (bleOperate == null) {
                bleOperate = com.yc.pedometer.sdk.a_2.i(MainApplication.getAppContext());
                bleOperate.l(this);
            }
            bleOperate.l(this);
            bleOperate.m(this);
            bluetoothLeService = bleOperate.h();
            if (bluetoothLeService != null) {
                bluetoothLeService.o0(this);
                // The address saved under "wristmac" is used only when the service is available,
                // and it starts a connection at once.
                macAddress = PreferenceUtils.getInstance(MainApplication.getAppContext()).getString("wristmac", "");
                if (!macAddress.isEmpty()) {
                    //如果没有连接就建立连接,
                    WristLinkHelper.getInstance().connectIfReady();
                }
            }
            sleepManager = p.A(context);
            stepCounter = c_2.z(context);
            stepCounter.U(stepListener);
        } catch (Exception e) {
        }
    }

    public boolean isSyncing() {
        return state == STATE_SYNCED;
    }

    //当前是否正在连接
    public boolean isConnecting() {
        return state == STATE_CONNECTING;
    }

    //当前是否空闲
    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }


    /**
     * Each enable posts another timeout; disabling removes them and clears scanning before ending
     * the scan.
     */
    public void startScan(boolean enable) {
        // Stops scanning after a pre-defined scan period.
        if (enable) {
            handler.postDelayed(scanTimeoutTask, CONNECT_TIMEOUT_MS);
            scanning = true;
            bleOperate.n();
        } else {
            scanning = false;
            handler.removeCallbacks(scanTimeoutTask);
            bleOperate.o();
        }
    }


    /**
     * Does nothing when init never created sleepManager; otherwise marks the link connected before
     * calling b1.
     */
    public void startSync() {
        if (null != sleepManager) {
            state = STATE_CONNECTED;
            sleepManager.b1();
        }
    }

    /**
     * -1 turns reconnects off: the handler then reports every failure, and connectDevice leaves it
     * unchanged.
     */
    public void setRetryCount(int count) {
        retryCount = count;
    }

    public void setMacAddress(String mac) {
        this.macAddress = mac;
    }

    /**
     * Sets connecting to true so the handler's retry path is not cut short, and zeroes the retry
     * count, steps and sleep hour.
     */
    public void resetState() {
        retryCount = 0;
        connecting = true;
        resetSteps();
    }

    public void setIdle() {
        state = STATE_IDLE;
    }

    /**
     * Either "unBind" or a MAC address, used once by the next disconnect, connect-failure or retry
     * message; empty means none.
     */
    private String pendingCommand = "";

    public void setPendingCommand(String pendingCommand) {
        this.pendingCommand = pendingCommand;
    }

    public void setListener(ProgressCallback listener) {
        this.listener = listener;
    }

    public void resetSteps() {
        sleepSyncTime = 0;
        steps = 0;
    }

    public void stopScan() {
        startScan(false);
    }


    @Override
    public void a(int status) {
        // Only status 39 is handled: the service is fetched and registered if missing, then the
        // stored address is reloaded and connected.
        if (status != 39) {
            return;
        }

        if (bluetoothLeService == null) {
            bluetoothLeService = bleOperate.h();
            bluetoothLeService.o0(this);
        }
        macAddress = PreferenceUtils.getInstance(MainApplication.getAppContext()).getString("wristmac", "");
        if (!macAddress.isEmpty())
            WristLinkHelper.getInstance().connectIfReady();
    }


    @Override
    public void f(boolean result, int status, boolean isAchieveCommand, int sportStatus, a.d.b.a.o info) {

    }

    @Override
    public void c(boolean isOnSearchDevice, String mac, int rssi, int scanRecordLength) {

    }

    @Override
    public void d(BluetoothDevice device, int rssi) {
        // The match is an exact String.equals on the address; the first match stops the scan,
        // which also cancels the timeout, before connecting.
        if (device.getAddress().equals(macAddress)) {
            startScan(false);
            connecting = true;
            connectToAddress();
        }
    }

    @Override
    public void e(boolean result, int status) {
        // SDK statuses become handler messages, so the follow-up work runs on the handler thread;
        // other codes are ignored.
        switch (status) {
            case 2:
                handler.sendEmptyMessage(MSG_SYNC_DATA);
                break;
            case 101:
                handler.sendEmptyMessage(MSG_RETRY);
                break;
            case 5:
                handler.sendEmptyMessage(MSG_SYNC_SLEEP);
                break;
            case 6:
                // hasCachedModel also replaces syncData and loads sleepSyncTime and steps, which
                // the later sync messages rely on; a cached result from this hour ends the sync
                // without calling b1.
                if (hasCachedModel()) {
                    state = STATE_SYNCED;
                    notifySyncComplete();
                } else {
                    sleepManager.b1();
                }
                break;
            case 19:
                handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                break;
            case 20:
                handler.sendEmptyMessage(MSG_DISCONNECTED);
                break;
            case 0x5C:
            case 0x5D:
                handler.sendEmptyMessage(MSG_ERROR);
                break;
            default:
                break;
        }


    }

    public void connectIfReady() {
        // Checks run in order; only an unsupported adapter shows a toast, and the other early
        // returns are silent.
        if (macAddress.isEmpty()) {
            return;
        }
        if (!bleOperate.k()) {
            ToastUtils.showShortSafe("不支持的蓝牙");
            return;
        }
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            return;
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return;
        }
        connectDevice();
    }

    /**
     * 停止当前的蓝牙
     */
    public void stopBleOperate() {
        if (bleOperate != null) {
            bleOperate.g();
            state = STATE_IDLE;
        }
    }

    /**
     * True only when the cached entry for macAddress exists, its name equals b_2.c(0) and the
     * current hour equals its start time: start time 14 gives true at 14:30 and false at 15:05.
     */
    public boolean hasCachedModel() {
        syncData = new WristBandHelper();
        String ss = cacheUtils.getAsString("saveMap");
        savedModels = gson.fromJson(ss,new TypeToken<Map<String, WristBandAModel>>() {
        }.getType());
        if (savedModels == null) {
            return false;
        }
        this.wristBandModel = savedModels.get(macAddress);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (this.wristBandModel != null && this.wristBandModel.getName().equals(b_2.c(0))) {
            sleepSyncTime = wristBandModel.getPriority();
            steps = wristBandModel.getType();
            if (hour == wristBandModel.getStartTime()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the connecting and scanning flags and returns to idle without removing a posted scan
     * timeout.
     */
    public void disconnect() {
        connecting = false;
        bleOperate.g();
        bleOperate.p();
        state = STATE_IDLE;
        scanning = false;
    }

    /**
     * These overrides have empty bodies, so their arguments never reach the link state.
     */
    @Override
    public void j(boolean result, int state1, int deviceStatus) {

    }

    @Override
    public void b(boolean result, int battery, int status, String deviceVersionNum) {

    }

    @Override
    public void i(int value) {

    }


    @Override
    public void h(boolean result, int status, byte[] data) {

    }

    @Override
    public void g(boolean result, int totalTime, int REMTime, int deepSleepTime) {

    }
}
