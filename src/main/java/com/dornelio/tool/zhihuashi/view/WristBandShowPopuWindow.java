/*
 * Lists nearby Bluetooth LE wristbands in a popup and reports the one the user picks. Showing the
 * popup at an anchor starts a scan: the list is cleared, a loading view appears, and a ten-second
 * timeout is posted. Batched scan results that advertise one service UUID are added to the list
 * the adapter displays, keyed by address. Tapping a row passes its address and name to the
 * PairCallback and dismisses, and dismiss stops the scanner, clears the scanning flag and cancels
 * the timeout.
 */
package com.dornelio.tool.zhihuashi.view;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.adapter.DeviceWristAdapter;
import com.dornelio.tool.zhihuashi.ble.model.BleDevices;
import com.dornelio.tool.zhihuashi.callback.PairCallback;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class WristBandShowPopuWindow extends BasePopupWindow {

    public static final int STATE_SCAN = 1;
    public static final int STATE_CONNECT = 2;

    DeviceWristAdapter adapter;

    /**
     * Held by the adapter as well, so scan results change it in place and the adapter is then
     * notified.
     */
    List<BleDevices> devices = new ArrayList<>();
    private Context context;

    private PairCallback listener;
    Handler handler = new Handler();

    private Button okButton;
    private TextView titleView;
    /**
     * Stops startScan from restarting a scan. beginScan sets it, and the timeout, a scan failure,
     * the first matching device, dismiss and setScanning clear it.
     */
    boolean scanning = false;
    String deviceFilter = "";
    RelativeLayout loadingLayout;
    private TextView loadingText;
    private RecyclerView recyclerView;

    public WristBandShowPopuWindow(Context context) {
        super(context);

        this.context = context;

        recyclerView = findViewById(R.id.recy);
        loadingLayout = findViewById(R.id.loadingDataLayout);
        loadingText = findViewById(R.id.id_tv_loading_dialog_text);
        loadingText = findViewById(R.id.id_tv_loading_dialog_text);


        loadingText.setText("正在连接蓝牙");

        okButton = findViewById(R.id.btn_ok);

        titleView = findViewById(R.id.tv_title);

        titleView.setText("设备绑定");
        okButton.setTextColor(context.getResources().getColor(R.color.color_check));
        okButton.setText("确定");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Places the popup at the top right when shown.
        this.setPopupGravity(Gravity.TOP | Gravity.RIGHT);

        initAdapter();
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

    /**
     * Accepts names starting with any of five prefixes, compared case-sensitively, which is why
     * two spellings of one prefix are listed. A null name is rejected.
     */
    private boolean isSupportedDevice(String name) {
        if (name == null) {
            return false;
        }
        if (name.startsWith("ELYSEE")) {
            return true;
        }
        if (name.startsWith("GZZ1-022-BT")) {
            return true;
        }
        if (name.startsWith("RT")) {
            return true;
        }
        if (name.startsWith("BINGHANG")) {
            return true;
        }
        if (name.startsWith("BingHang")) {
            return true;
        }

        return false;
    }

    private void initAdapter() {
        // The adapter and layout manager are built once; later calls only refresh the list.
        if (adapter == null) {

            adapter = new DeviceWristAdapter(devices);

            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);

            // The empty view, with its no-devices text, appears whenever devices is empty.
            adapter.setEmptyView(R.layout.nodate, recyclerView);

            TextView tvNoDate = adapter.getEmptyView().findViewById(R.id.tv_nodate);

            tvNoDate.setText("未搜索到蓝牙设备");

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // setListener must be called before a row is tapped. position indexes devices,
                    // the same list the adapter displays.
                    listener.onValue(devices.get(position).getDeviceAddress(), devices.get(position).getDeviceName());

                    dismiss();

                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        stopScan();
        // The popup opened again searches anew.
        scanning = false;
        // Removes any pending timeout so it does not run after the popup is closed.
        handler.removeCallbacks(stopScanTask);
    }

    private void onShowScan() {
        startScan();
    }

    @Override
    public void showPopupWindow(View anchor) {
        super.showPopupWindow(anchor);
        onShowScan();
    }

    /**
     * Any earlier scan on the same callback is stopped first, but only while the Bluetooth adapter
     * is on.
     */
    private void beginScan() {
        try {
            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
            }

            BluetoothLeScannerCompat bluetoothLeScannerCompat = BluetoothLeScannerCompat.getScanner();
            // A non-zero report delay makes the scanner deliver results in batches about every 500
            // ms through onBatchScanResults.
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setReportDelay(500)
                    .setUseHardwareBatchingIfSupported(false)
                    .build();

            // The filter list is empty, so every device is reported and the service check happens
            // in onBatchScanResults.
            List<ScanFilter> filters = new ArrayList<>();
            // Scanning stops on its own after ten seconds
            handler.postDelayed(stopScanTask, 10000);
            // The flag is set before the scan starts, so a second startScan call in the meantime
            // does nothing.
            scanning = true;
            bluetoothLeScannerCompat.startScan(filters, settings, scanCallback);
        } catch (Exception ex) {

        }
    }

    /**
     * Runs on timeout or on scan failure: it hides the loading view, clears the flag and stops the
     * scanner if Bluetooth is on.
     */
    Runnable stopScanTask = new Runnable() {
        @Override
        public void run() {
            loadingLayout.setVisibility(View.GONE);
            scanning = false;
            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
            }

        }
    };
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A scan that cannot start ends at once, as the timeout would.
            handler.removeCallbacks(stopScanTask);
            stopScanTask.run();
        }

        // With batched reporting, results come through onBatchScanResults, so this method only
        // calls the superclass.
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            // Devices without a name are skipped. For the rest, each advertised service UUID is
            // compared with the wristband service.
            for (ScanResult result : results) {
                if (result.getDevice().getName() != null) {
                    String device = result.getDevice().getName() + ";" + result.getDevice().getAddress();
                    if (result.getScanRecord() != null && result.getScanRecord().getServiceUuids() != null) {
                        for (int i = 0; i < result.getScanRecord().getServiceUuids().size(); i++) {
                            String mac = "onBatchScanResults UUID" + i;

                            mac = result.getScanRecord().getServiceUuids().get(i).getUuid().toString();
                            mac = result.getScanRecord().getServiceUuids().get(i).getUuid().getMostSignificantBits() + "";
                            mac = "onBatchScanResults UUID" + i;
                            // Only devices advertising the wristband service are listed
                            if ("00005455-0000-1000-8000-00805f9b34fb".equals(result.getScanRecord().getServiceUuids().get(i).getUuid().toString())) {
                                BleDevices deviceResult = new BleDevices(result.getDevice().getName(), result.getDevice().getAddress(), result.getRssi());

                                // A match hides the loading view, clears the flag and cancels the
                                // timeout. The scanner keeps running, so later batches still
                                // update the list until stopScan or dismiss.
                                loadingLayout.setVisibility(View.GONE);
                                scanning = false;
                                handler.removeCallbacks(stopScanTask);
                                addOrUpdateDevice(deviceResult);
                                adapter.notifyDataSetChanged();

                            }
                        }
                    }
                }
            }
            // Notifies once more after every batch, whether or not anything matched.
            adapter.notifyDataSetChanged();

        }
    };

    /**
     * Matches on address and replaces the entry in place, keeping its position and updating its
     * signal strength; otherwise it appends. Example: with [A, B], a new reading for B's address
     * gives [A, B'], and a new device C gives [A, B, C].
     */
    public void addOrUpdateDevice(BleDevices device) {
        boolean exists = false;
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getDeviceAddress().equals(device.getDeviceAddress())) {
                devices.remove(i);
                devices.add(i, device);
                exists = true;
            }
        }

        if (!exists) {
            devices.add(device);
        }

    }

    public PairCallback getListener() {
        return listener;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setListener(PairCallback listener) {
        this.listener = listener;
    }

    /**
     * Stores the flag and always stops the scanner, whatever value is passed.
     */
    public void setScanning(boolean scanning) {
        this.scanning = scanning;
        stopScan();
    }

    public void setDeviceFilter(String deviceFilter) {
        this.deviceFilter = deviceFilter;
    }

    /**
     * Runs only when no scan is active. It clears the previous results before the new search.
     */
    public void startScan() {
        if (!scanning) {
            devices.clear();
            adapter.notifyDataSetChanged();
            loadingLayout.setVisibility(View.VISIBLE);
            loadingText.setText("开始搜索");
            beginScan();
        }
    }

    /**
     * Exceptions from the scanner are caught, so stopping when no scan is running ends quietly.
     */
    public void stopScan() {
        try {
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        } catch (Exception e) {

        }
    }
}
