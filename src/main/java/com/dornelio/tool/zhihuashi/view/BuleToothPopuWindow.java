/*
 * Shows a popup that lists Bluetooth LE devices whose names match a target prefix and hands the
 * one the user taps to a ScanCallback set by the caller. Opening it with showPopupWindow(View)
 * either shows the device stored in BleController or starts a Nordic compat scan. Batched scan
 * results fill the devices list that DeviceAdapter renders, and a task posted on the handler ends
 * the search after ten seconds if nothing matches. The scan callback, the timeout task, item
 * clicks and dismiss all share the scanning flag and the mode field. setDeviceCallback must run
 * before a click or a timeout reaches deviceCallback.
 */
package com.dornelio.tool.zhihuashi.view;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.adapter.DeviceAdapter;
import com.dornelio.tool.zhihuashi.callback.ScanCallback;
import com.dornelio.tool.zhihuashi.connect.BleController;

import java.util.ArrayList;
import java.util.List;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import me.goldze.mvvmhabit.utils.KLog;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import razerdp.basepopup.BasePopupWindow;

public class BuleToothPopuWindow extends BasePopupWindow {

    private Context context;

    private RecyclerView recyclerView;

    private RelativeLayout loadingLayout;

    private TextView loadingText;

    private Button okButton;
    private TextView titleView;


    DeviceAdapter adapter;
    /**
     * Changed by showCachedDevice, startSearch and onBatchScanResults, each followed by
     * adapter.notifyDataSetChanged so the shown list stays in step. Item clicks read it by adapter
     * position.
     */
    List<BluetoothDevice> devices = new ArrayList<>();
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the popup, and stopScanTask runs there.
     */
    Handler handler = new Handler();
    /**
     * True from startScan until a target device arrives, the timeout fires, an item is picked or
     * the popup is dismissed. startSearch does nothing while it is true.
     */
    boolean scanning = false;

    private ScanCallback deviceCallback;

    /**
     * CACHED_MODE marks the list as holding only the stored BleController device, and item clicks
     * are ignored in that mode. startSearch sets it back to SCAN_MODE.
     */
    private int mode = SCAN_MODE;
    public final static int CACHED_MODE = 2;
    public final static int SCAN_MODE = 1;


    public BuleToothPopuWindow(Context context) {
        super(context);
        this.context = context;

        recyclerView = (RecyclerView) findViewById(R.id.recy);

        loadingLayout = (RelativeLayout) findViewById(R.id.loadingDataLayout);
        loadingText = (TextView) findViewById(R.id.id_tv_loading_dialog_text);
        ((TextView) findViewById(R.id.id_tv_loading_dialog_text)).setText("正在搜索设备...");

        okButton = (Button) findViewById(R.id.btn_ok);
        titleView = (TextView) findViewById(R.id.tv_title);

        titleView.setText("设备添加");
        okButton.setText("确定");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initRecycler();

        setAlignBackground(false);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popu_menu);
    }

    // 目标设备名称以M2062（不区分大小写）或M10开头
    private boolean isTargetDevice(String deviceName) {
        if (deviceName == null) {
            return false;
        }

        // Only this check upper-cases the name: "m2062-a" becomes "M2062-A" and matches, while
        // "m10x" fails the case-sensitive M10 test.
        if (deviceName.toUpperCase().startsWith("M2062")) {
            return true;
        }

        if (deviceName.startsWith("M10")) {
            return true;
        }

        return false;
    }

    private void initRecycler() {
        // The constructor calls this once while adapter is null, so the else branch only refreshes
        // an adapter that is already bound.
        if (adapter == null) {
            adapter = new DeviceAdapter(devices);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setAdapter(adapter);

            // The adapter shows this view whenever devices is empty, for example right after
            // startSearch clears it.
            adapter.setEmptyView(R.layout.nodate, recyclerView);
            TextView emptyTextView = (TextView) adapter.getEmptyView().findViewById(R.id.tv_nodate);
            emptyTextView.setText("未搜索到蓝牙设备");

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picking a device in SCAN_MODE reports it, stops the scanner and closes the
                    // popup. deviceCallback is not null-checked, so it must already be set.
                    if (mode != CACHED_MODE) {
                        deviceCallback.onDeviceFound(devices.get(position));
                        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
                        scanning = false;
                        BuleToothPopuWindow.this.dismiss();
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showCachedDevice() {
        // A stored device counts only if it has a non-null name; otherwise a fresh search starts.
        if (BleController.getInstance().getDevice() != null && BleController.getInstance().getDevice().getName() != null) {
            devices.clear();
            // The loading view is hidden because no scan runs for the stored device.
            loadingLayout.setVisibility(View.GONE);
            devices.add(BleController.getInstance().getDevice());
            adapter.notifyDataSetChanged();
            mode = CACHED_MODE;
        } else {
            startSearch();
        }
    }

    /**
     * startScan posts this to run ten seconds later. A matching device, dismiss or a scan failure
     * removes it, so it runs only when a search ends with no match or fails.
     */
    Runnable stopScanTask = new Runnable() {
        @Override
        public void run() {
            loadingLayout.setVisibility(View.GONE);
            scanning = false;
            KLog.i("tag", "停止搜索");
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // With Bluetooth off, only the loading view and the flag are reset, and deviceCallback
            // gets no notice.
            if (bluetoothAdapter.isEnabled()) {
                BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
                // onScanTimeout is always delivered before onScanFailed.
                deviceCallback.onScanTimeout();
                deviceCallback.onScanFailed();
            }
        }
    };

    no.nordicsemi.android.support.v18.scanner.ScanCallback scanCallback = new no.nordicsemi.android.support.v18.scanner.ScanCallback() {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            String resultString = "搜索有" + result.getDevice().getAddress() + ";" + result.getDevice().getName();
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            // Because startScan sets a 500 ms report delay, results arrive here in batches.
            // List.contains drops repeats by BluetoothDevice.equals, which compares addresses.
            for (ScanResult result : results) {
                if (!devices.contains(result.getDevice())) {
                    if (isTargetDevice(result.getDevice().getName())) {
                        devices.add(result.getDevice());
                        // The first match cancels the timeout and hides the loading view, but the
                        // scanner keeps running, so later batches can still add devices until a
                        // pick or dismiss stops it.
                        scanning = false;
                        handler.removeCallbacks(stopScanTask);
                        loadingLayout.setVisibility(View.GONE);
                    }
                }
            }

            // Opens the popup on the first batch that leaves at least one device in the list,
            // unless it is already showing.
            if (devices.size() > 0 && !isShowing()) {
                showPopupWindow();
            }

            // Runs after every batch, even one that added nothing.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A scan that cannot start ends at once, as the timeout would.
            handler.removeCallbacks(stopScanTask);
            stopScanTask.run();
        }
    };

    public ScanCallback getDeviceCallback() {
        return deviceCallback;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setDeviceCallback(ScanCallback deviceCallback) {
        this.deviceCallback = deviceCallback;
    }

    /**
     * Whatever value is passed, the scanner is stopped, and the pending timeout stays posted.
     */
    public void setScanning(boolean scanning) {
        this.scanning = scanning;
        stopScan();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private void startScan() {
        try {
            BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
            ScanSettings settings = new ScanSettings.Builder()
                    // 扫描模式
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    // 报告结果的延迟
                    .setReportDelay(500)
                    .setUseHardwareBatchingIfSupported(false)
                    .build();
            // 空过滤列表：不过滤扫描结果
            ArrayList<ScanFilter> filters = new ArrayList<>();
            // The timeout is posted before startScan so that, if starting throws and the catch
            // below drops it, stopScanTask still runs ten seconds later and clears scanning.
            handler.postDelayed(stopScanTask, 10 * 1000);
            scanning = true;
            scanner.startScan(filters, settings, scanCallback);
        }catch (Exception e){

        }
    }

    public void startSearch(){
        // Calls made during a running scan are ignored, so the list and the timeout are not reset
        // mid-search.
        if (!scanning) {
            devices.clear();
            adapter.notifyDataSetChanged();
            loadingLayout.setVisibility(View.VISIBLE);
            loadingText.setText("正在搜索...");
            startScan();
            mode = SCAN_MODE;
        }
    }

    public void stopScan() {
        // Any exception from the scanner is caught and dropped, so this can be called when no scan
        // is running.
        try {
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        }catch (Exception e){

        }
    }

    @Override
    public void dismiss() {
        // Every call to dismiss(), including the OK button and item selection, also runs stopScan and
        // drops the timeout, so the popup opened again searches anew.
        super.dismiss();
        stopScan();
        scanning = false;
        handler.removeCallbacks(stopScanTask);
    }

    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
        // Each showPopupWindow(View) call rebuilds the list: the stored device if it has a name, otherwise a new
        // search.
        showCachedDevice();
    }
}
