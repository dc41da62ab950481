/*
 * Keeps one shared BLE connection for the whole app. connect(mac) connects at once when the system
 * already has a name for the device; otherwise it first runs a 10 s scan filtered to that address
 * and connects to the first match with a 30 s timeout. Scan results, the timeout and connection
 * events from the BLE library become numbered messages, and the handler reports them to the single
 * DeviceCallback listener. The stored device is cleared on disconnect, and sendData writes through
 * the same manager once it exists.
 */
package com.dornelio.tool.zhihuashi.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dornelio.tool.zhihuashi.base.MainApplication;
import com.dornelio.tool.zhihuashi.ble.MassageBleManager;
import com.dornelio.tool.zhihuashi.ble.MassageModelHolder;
import com.dornelio.tool.zhihuashi.callback.ConnectionCallback;
import com.dornelio.tool.zhihuashi.callback.DeviceCallback;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.InvalidRequestCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

//蓝牙设备控制器，用来扫描，连接，发送指令以及与蓝牙设备保持联系的类
public class BleController implements ConnectionCallback {
    /**
     * Created lazily by connectDevice or disconnect with the application context and then reused
     * for every device; setBleClient can replace it.
     */
    MassageBleManager bleClient;
    /**
     * Last payload passed to sendData, stored only when a manager existed to write it.
     */
    byte[] pendingData;
    /**
     * Single listener; every report checks it for null first, so events that arrive with no
     * listener set are dropped.
     */
    DeviceCallback listener;
    /**
     * Set when a link comes up and cleared on disconnect; isNewModel reads its name.
     */
    private BluetoothDevice device;
    /**
     * Message codes: 0 scan failed, 1 link up, 2 and 3 request failed, 4 scan timed out, 5
     * disconnected with the address in obj. Callers invoke handleMessage directly instead of
     * sending, so the listener runs synchronously on the thread that raised the event.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (listener == null)
                return;
            switch (msg.what) {
                case 0://扫描失败
                    listener.onCancel();
                    stopScan();
                    break;
                case 1://连接中
                    listener.onConnecting();
                    break;
                case 2://请求失败
                case 3:
                    listener.onFailed();
                    break;
                // Reached only from timeoutTask, ten seconds after startScan when no matching
                // device was reported.
                case 4://扫描超时
                    listener.onCancel();
                    stopScan();
                    break;
                case 5://已断开连接
                    // obj holds the address set by onDeviceDisconnected.
                    listener.onDisconnected(msg.obj.toString());
                    break;
            }

        }
    };
    /**
     * Posted with a 10 s delay by startScan and removed once a device is found or the scan fails;
     * if it runs, the listener gets onCancel and the scan stops.
     */
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 4;
            handler.handleMessage(message);
        }
    };
    /**
     * The 500 ms report delay set in startScan makes results arrive in batches; both result paths
     * connect, stop the scan and cancel the timeout. The filter admits only the requested address,
     * so the first result is taken as the device.
     */
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> list) {
            super.onBatchScanResults(list);
            // An empty batch leaves both the scan and the timeout running.
            if (list.size()>0){
                stopScan();
                connectDevice(list.get(0).getDevice());
                handler.removeCallbacks(timeoutTask);
            }
            for (ScanResult scanResult : list) {
                me.goldze.mvvmhabit.utils.KLog.i("测试","onBatchScanResults 搜到的蓝牙="+scanResult.getDevice().getName()+";"+scanResult.getDevice().getAddress());
            }
        }

        @Override
        public void onScanFailed(int i) {
            super.onScanFailed(i);
            handler.removeCallbacks(timeoutTask);
            Message message=new Message();
            message.what=0;
            handler.handleMessage(message);
        }

        @Override
        public void onScanResult(int i, ScanResult scanResult) {
            super.onScanResult(i, scanResult);
            me.goldze.mvvmhabit.utils.KLog.i("测试","onScanResult 搜到的蓝牙="+scanResult.getDevice().getName()+";"+scanResult.getDevice().getAddress());
            connectDevice(scanResult.getDevice());
            handler.removeCallbacks(timeoutTask);
            stopScan();
        }
    };

    /**
     * The only instance is INSTANCE, reached through getInstance.
     */
    private BleController() {
    }

    private static final BleController INSTANCE = new BleController();

    public static BleController getInstance() {
        return INSTANCE;
    }

    private void scanForDevice(String mac) {
        startScan(mac);
    }

    /**
     * The timeout is posted before the scanner starts, so an exception from scanner.startScan,
     * which is swallowed, still ends in onCancel after 10 s.
     */
    private void startScan(String mac) {
        try {
            BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner() ;
            ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setReportDelay(500L).setUseHardwareBatchingIfSupported(false).build();
            List<ScanFilter> list = new ArrayList<>();
            list.add(new ScanFilter.Builder().setDeviceAddress(mac).build());
            me.goldze.mvvmhabit.utils.KLog.i("测试","搜索的mac="+mac);
            handler.postDelayed(timeoutTask, 10*1000);
            scanner.startScan(list, scanSettings, scanCallback);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDeviceConnected(@NonNull BluetoothDevice bluetoothDevice) {
        // This is the link-level connection only; onDeviceReady follows after the manager
        // initialises and is what reports onReady.
        device = bluetoothDevice;
        Message message=new Message();
        message.what=1;
        handler.handleMessage(message);

    }

    @Override
    public void onDeviceConnecting(@NonNull BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void onDeviceDisconnecting(@NonNull BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void onDeviceDisconnected(@NonNull BluetoothDevice bluetoothDevice, int i) {
        String s="断开连接:"+bluetoothDevice.getName();
        // Clearing device makes getDevice return null and isNewModel return true until the next
        // connection.
        device = null;
        MassageModelHolder.getInstance().resetModels();
        Message message=new Message();
        message.obj=bluetoothDevice.getAddress();
        message.what=5;
        handler.handleMessage(message);
    }

    @Override
    public void onDeviceFailedToConnect(@NonNull BluetoothDevice bluetoothDevice, int i) {
        // Reports straight to the listener instead of through the handler; the status code is not
        // passed on.
        if (listener != null) {
            String s=""+i;
            listener.onFailed();
        }
    }

    @Override
    public void onDeviceReady(@NonNull BluetoothDevice bluetoothDevice) {
        if (listener != null) {
            listener.onReady();
        }

    }

    /**
     * One manager serves every device, and the observer is set again on each call so connection
     * events reach this controller. The request uses a 30 s timeout with autoConnect off. Only the
     * fail callback reports anything, as message 2; success is signalled through onDeviceConnected
     * and onDeviceReady.
     */
    public void connectDevice(BluetoothDevice device) {
        if (bleClient == null) {
            bleClient=new MassageBleManager(MainApplication.getAppContext());
        }
        bleClient.setConnectionObserver(this);
        bleClient.connect(device)
                .timeout(30000L)
                .useAutoConnect(false)
                .before(new BeforeCallback() {
                    @Override
                    public void onRequestStarted(@NonNull BluetoothDevice bluetoothDevice) {

                    }
                })
                .done(new SuccessCallback() {
                    @Override
                    public void onRequestCompleted(@NonNull BluetoothDevice bluetoothDevice) {

                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onRequestFailed(@NonNull BluetoothDevice device, int requestType) {
                        Message message=new Message();
                        message.what=2;
                        handler.handleMessage(message);
                    }
                })
                .invalid(new InvalidRequestCallback() {
                    @Override
                    public void onInvalidRequest() {

                    }
                })
                .enqueue();
    }

    /**
     * A known name means the system already has the device, for example bonded or seen in an
     * earlier scan, so it is connected directly. A null name sends the address through a filtered
     * scan first. getRemoteDevice throws IllegalArgumentException for a malformed address, and
     * nothing here catches it.
     */
    public void connect(String mac) {
        BluetoothDevice bdl = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        if (bdl == null || bdl.getName() == null) {
            scanForDevice(mac);
        } else {
            connectDevice(bdl);
        }
    }

    /**
     * Creates the manager if needed, so a disconnect request can be enqueued even before any
     * connection.
     */
    public void disconnect() {
        if (bleClient == null) {
            bleClient = new MassageBleManager(MainApplication.getAppContext());
        }
        bleClient.disconnect().enqueue();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public MassageBleManager getBleClient() {
        return bleClient;
    }

    public DeviceCallback getListener() {
        return listener;
    }

    /**
     * Example: a name starting with IS7028 gives false, while IS6028, any other name, a null name
     * or no device give true.
     */
    public boolean isNewModel(){
        //只有名称以IS7028开头的设备返回false
        if (device==null||device.getName()==null)return true;
        if (device.getName().startsWith("IS6028"))return true;
        else if (device.getName().startsWith("IS7028"))return false;
        else return true;
    }

    public void notifyListener() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * Before the first connectDevice or disconnect call bleClient is null, and the data is dropped
     * without error.
     */
    public void sendData(byte[] data){
        if (bleClient!=null){
            pendingData=data;
            bleClient.writeData(data);
        }
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setBleClient(MassageBleManager bleClient) {
        this.bleClient = bleClient;
    }

    public void setListener(DeviceCallback listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener of a closed screen, unless another screen has set its own since.
     */
    public void removeListener(DeviceCallback listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * Scanner exceptions are ignored, so the timeout, failure and result paths call this without
     * checks.
     */
    public void stopScan(){
        try {
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        } catch (Exception ignored) {
        }
    }

}
