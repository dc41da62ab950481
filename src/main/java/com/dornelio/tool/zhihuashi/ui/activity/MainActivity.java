/*
 * Hosts the control screen for one massage chair chosen on an earlier screen: it reads the chair's
 * address, name and connection state from the launching intent, then reacts to events raised by
 * MainViewModel. Most UI events build a panel helper on first use and show it, while two toggle
 * events send a fixed command through MassageCommandSender. Each device state change copies
 * current values from MassageModelHolder's models into the panels. During detection, reset or
 * calibration it also closes the other panels in favour of the position detection helper. A
 * top-right list menu can bind a wristband or delete the chair, returning a result to the caller.
 */
package com.dornelio.tool.zhihuashi.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.databinding.Observable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ble.MassageCommandSender;
import com.dornelio.tool.zhihuashi.ble.MassageModelHolder;
import com.dornelio.tool.zhihuashi.ble.device.DeviceManager;
import com.dornelio.tool.zhihuashi.ble.wristband.WristLinkHelper;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;
import com.dornelio.tool.zhihuashi.databinding.ActivityMainBinding;
import com.dornelio.tool.zhihuashi.ui.model.HeatingViewModel;
import com.dornelio.tool.zhihuashi.ui.model.MainViewModel;
import com.dornelio.tool.zhihuashi.ui.model.ManualProgramViewModel2;
import com.dornelio.tool.zhihuashi.ui.model.MassageParamViewModel;
import com.dornelio.tool.zhihuashi.ui.model.MoreSettingHelper;
import com.dornelio.tool.zhihuashi.ui.model.PositionDetectionHelper;
import com.dornelio.tool.zhihuashi.ui.model.ProgramPickerViewModel;
import com.dornelio.tool.zhihuashi.ui.model.WristBandViewModel;
import com.jaeger.library.StatusBarUtil;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * Ties ActivityMainBinding to MainViewModel through the base activity's generic types.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {

    /**
     * Wristband helper, built on the first wristband event or when the first menu entry is chosen,
     * with the model flag set in initData.
     */
    WristBandViewModel massagePanel;
    ProgramPickerViewModel heatPanel;
    MassageParamViewModel tapPanel;
    ManualProgramViewModel2 kneadPanel;
    HeatingViewModel airPanel;
    /**
     * More-settings helper, built with the device name; hidden on every state change and dismissed
     * when detection starts.
     */
    MoreSettingHelper bindPanel;
    /**
     * Position detection helper; built only when a state change finds detection, reset or
     * calibration running, and from then on stopped after every state change.
     */
    PositionDetectionHelper reconnectPanel;

    /**
     * Connection state passed in the intent under "state", or -1 when absent; handed to the view
     * model once in initData.
     */
    int deviceState;
    /**
     * Address of this chair; compared with the connected BLE device and used as the key when the
     * chair is removed.
     */
    String deviceMac = "";
    String deviceName = "";
    /**
     * True only when the chair name starts with "M1071"; passed to the panels that take it and
     * used by updatePanels to choose the body-part source.
     */
    boolean isM1071Model = false;
    /**
     * Most recently shown menu popup; replaced each time finishEvent fires, so the click listener
     * dismisses the latest one.
     */
    QMUIPopup popupMenu;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public MainViewModel initViewModel() {
        // Obtains the view model scoped to this activity, so the same instance survives
        // configuration changes.
        return ViewModelProviders.of(this).get(MainViewModel.class);
    }

    @Override
    public void initParam() {
        super.initParam();
        // Locks the screen to portrait and makes the status bar see-through so the layout can draw
        // behind it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTransparent(this);
        setStatusBarTransparent(this, true);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // The extras bundle and the "chair" entry must be present; the code reads them without a
        // null check.
        deviceState = bundle.getInt("state", -1);
        DeviceManager.DeviceInfo deviceInfo = (DeviceManager.DeviceInfo) bundle.getSerializable("chair");
        deviceMac = deviceInfo.deviceMac;
        deviceName = deviceInfo.deviceName;
        viewModel.loadChairIcon(deviceInfo.deviceName);

        //型号判断
        isM1071Model = deviceName == null ? false : deviceName.startsWith("M1071");
        // Pushes the initial connection state into the view model before the view listeners are
        // attached.
        viewModel.onConnectionChanged(deviceState);

        initListeners();
        // Initialises the wristband link singleton with the base context rather than the activity
        // itself.
        WristLinkHelper.getInstance().init(getBaseContext());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each callback below runs whenever the view model notifies that event field; the panel it
        // opens is created once and reused, keeping the model flag it was built with.
        viewModel.switches.wristBandEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (massagePanel == null) {
                    massagePanel = new WristBandViewModel(viewModel, MainActivity.this, isM1071Model);
                }
                // Every wristband event starts the helper's connect flow, not a picker.
                massagePanel.onConnectClick();
            }
        });

        viewModel.switches.programPickerEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (heatPanel == null) {
                    heatPanel = new ProgramPickerViewModel(viewModel, MainActivity.this, isM1071Model);
                }
                // Later program-picker events only reopen the same picker instance.
                heatPanel.showPicker();
            }
        });

        viewModel.switches.manualProgramEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (kneadPanel == null) {
                    kneadPanel = new ManualProgramViewModel2(viewModel, MainActivity.this, isM1071Model);
                }
                kneadPanel.showPicker();
            }
        });

        viewModel.switches.massageParamEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (tapPanel == null) {
                    tapPanel = new MassageParamViewModel(viewModel, MainActivity.this, isM1071Model);
                }
                tapPanel.showPicker();
            }
        });

        viewModel.switches.quickToggleEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Sends the QUICK_TOGGLE code with the fixed argument byte 0xFF; no panel is
                // involved.
                MassageCommandSender.getInstance().sendCommand(CommandCodes.QUICK_TOGGLE, (byte) 0xFF);
            }
        });

        viewModel.switches.heatingEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (airPanel == null) {
                    airPanel = new HeatingViewModel(viewModel, MainActivity.this);
                }
                airPanel.showPicker();
            }
        });

        viewModel.switches.extraToggleEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Sends the EXTRA_TOGGLE code with the same fixed argument byte 0xFF.
                MassageCommandSender.getInstance().sendCommand(CommandCodes.EXTRA_TOGGLE, (byte) 0xFF);
            }
        });

        viewModel.switches.idleEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

            }
        });

        // Every emission of closeEvent opens the more-settings helper; the Boolean value itself is
        // ignored.
        viewModel.closeEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (bindPanel == null) {
                    bindPanel = new MoreSettingHelper(viewModel, MainActivity.this, deviceName);
                }
                bindPanel.show();
            }
        });

        viewModel.switches.stateChangedEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Hides the settings helper first whenever it exists, before the panels are
                // refreshed.
                if (bindPanel != null) {
                    bindPanel.hide();
                }
                // updatePanels creates the four picker panels if missing, so after it heatPanel,
                // kneadPanel, tapPanel and airPanel are non-null and only the wristband and
                // settings checks below can be false.
                updatePanels();

                // While a detection state is active, close every panel and show the detection panel
                if (!MassageModelHolder.getInstance().getDataModel().isDetectionComplete()
                        && (MassageModelHolder.getInstance().getDataModel().isDetecting()
                        || MassageModelHolder.getInstance().getDataModel().isResetting()
                        || MassageModelHolder.getInstance().getDataModel().isCalibrating())) {
                    // Reached only when detection is not complete and at least one of detecting,
                    // resetting or calibrating holds; with detection complete the else branch runs
                    // even while calibrating is set.
                    if (reconnectPanel == null) {
                        reconnectPanel = new PositionDetectionHelper(viewModel, MainActivity.this);
                    }
                    if (null != massagePanel) {
                        massagePanel.dismissPopups();
                    }
                    if (null != heatPanel) {
                        heatPanel.dismissPicker();
                    }
                    if (null != kneadPanel) {
                        kneadPanel.dismissPicker();
                    }
                    if (null != tapPanel) {
                        tapPanel.dismissPicker();
                    }
                    if (null != bindPanel) {
                        bindPanel.dismiss();
                    }
                    if (null != airPanel) {
                        airPanel.dismissPicker();
                    }
                    // Shown only after the other panels are dismissed, so it is the sole panel on
                    // screen.
                    reconnectPanel.show();
                } else {
                    if (null != reconnectPanel) {
                        // Closes the detection helper once none of those states hold; the null
                        // check is needed because it exists only after the first detection.
                        reconnectPanel.close();
                    }
                }
                // This runs after every state change, whether show() or close() ran just above,
                // but only once the detection helper has been created.
                if (null != reconnectPanel) {
                    reconnectPanel.stop();
                }
            }
        });

        viewModel.finishEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Menu entries in click order: position 0 binds a wristband, position 1 deletes
                // this chair; the order must match the position checks in the listener below.
                final String[] listItems = new String[]{
                        "绑定手环",
                        "删除按摩椅"
                };
                List<String> data = new ArrayList<>();
                Collections.addAll(data, listItems);
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(MainActivity.this, R.layout.simple_list_item, data);
                AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Dismisses the menu before acting on the chosen entry.
                        if (popupMenu != null) {
                            popupMenu.dismiss();
                        }
                        if (position == 0) {
                            if (massagePanel == null) {
                                massagePanel = new WristBandViewModel(viewModel, MainActivity.this, isM1071Model);
                            }
                            // The first entry opens the wristband helper's manual popup, building
                            // the helper if no wristband event has done so yet.
                            massagePanel.showManualPopup();
                        }
                        if (position == 1) {
                            // Disconnects only when the controller's current device is this chair;
                            // a different connected chair stays connected.
                            if (BleController.getInstance().getDevice() != null && BleController.getInstance().getDevice().getAddress().equals(deviceMac)) {
                                BleController.getInstance().disconnect();
                            }
                            // Removes this chair from the saved devices by address, then returns
                            // RESULT_OK with isDelete set to true on the launching intent and
                            // closes the screen.
                            DeviceManager.getInstance().removeDevice(deviceMac);
                            Intent intent = getIntent().putExtra("isDelete", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                };
                // Sizes are given in dp and converted to pixels; the popup grows from its centre,
                // prefers to open above the right-hand icon it is anchored to, and is shifted 10
                // dp sideways and 5 dp vertically when shown above.
                popupMenu = com.qmuiteam.qmui.widget.popup.QMUIPopups.listPopup(MainActivity.this,
                        QMUIDisplayHelper.dp2px(MainActivity.this, 120),
                        QMUIDisplayHelper.dp2px(MainActivity.this, 300),
                        adapter, onItemClickListener)
                        .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                        .preferredDirection(QMUIPopup.DIRECTION_TOP)
                        .shadow(true)
                        .offsetYIfTop(QMUIDisplayHelper.dp2px(MainActivity.this, 5))
                        .offsetX(QMUIDisplayHelper.dp2px(MainActivity.this, 10))
                        .skinManager(QMUISkinManager.defaultInstance(MainActivity.this))
                        .radius(QMUIDisplayHelper.dp2px(MainActivity.this, 20))
                        .onDismiss(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        })
                        .show(findViewById(R.id.iv_right_icon));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model outlives a recreated screen: new switches leave this screen's callbacks behind.
        viewModel.switches = viewModel.new SwitchStates();
    }

    /**
     * Copies the current device values from MassageModelHolder into the picker panels, creating
     * any that are missing, so each picker opens on the live selection.
     */
    private void updatePanels() {
        if (heatPanel == null) {
            heatPanel = new ProgramPickerViewModel(viewModel, this, isM1071Model);
        }
        heatPanel.setSelectedIndex(MassageModelHolder.getInstance().getAirbagModel().getSelectedIndex());
        if (kneadPanel == null) {
            kneadPanel = new ManualProgramViewModel2(viewModel, this, isM1071Model);
        }
        // The knead panel takes part, method and width from three different models: heat, settings
        // and airbag.
        kneadPanel.setPartIndex(MassageModelHolder.getInstance().getHeatModel().getPartIndex());
        kneadPanel.setMethodIndex(MassageModelHolder.getInstance().getSettingsModel().getMethodIndex());
        kneadPanel.setWidthIndex(MassageModelHolder.getInstance().getAirbagModel().getWidthIndex());

        if (tapPanel == null) {
            tapPanel = new MassageParamViewModel(viewModel, this, isM1071Model);
        }

        // M1071 chairs read a separate body-part value from the extra model; other chairs use the
        // plain body part.
        tapPanel.setBodyPartIndex(isM1071Model ? MassageModelHolder.getInstance().getExtraModel().getM1071BodyPart() : MassageModelHolder.getInstance().getExtraModel().getBodyPart());
        // Shifts the force level down by one to get the picker index: level 3 selects index 2.
        tapPanel.setForceIndex(MassageModelHolder.getInstance().getAirbagModel().getForceLevel() - 1);
        tapPanel.setModeIndex(MassageModelHolder.getInstance().getMassageModel().getModeIndex());

        if (airPanel == null) {
            airPanel = new HeatingViewModel(viewModel, this);
        }
        airPanel.setHeatLevel(MassageModelHolder.getInstance().getConfigModel().getHeatLevel());
    }

    /**
     * Sets up one-off layout sizing and a display-only seek bar.
     */
    private void initListeners() {
        //绑定View高度
        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once layout has given rootLayout a real height: a root of 1920 px gives the
                // divider 1920 px. The listener then removes itself so it runs for the first
                // layout pass only.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.divider.getLayoutParams();
                layoutParams.height = binding.rootLayout.getHeight();
                binding.divider.setLayoutParams(layoutParams);
                binding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Logs each progress change, including those set from code.
                KLog.i("测试", "当前进度=" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Consume touches so the user cannot drag the seek bar
        binding.seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Because the listener returns true before the bar handles events, progress
                // changes only through code, and onProgressChanged above then receives fromUser as
                // false.
                return true;
            }
        });
    }
}
