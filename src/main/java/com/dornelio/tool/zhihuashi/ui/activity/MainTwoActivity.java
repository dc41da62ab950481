/*
 * Runs the control screen for one saved massage chair. It reads the chair and its connection state
 * from the launching intent and hands them to MainTwoViewModel. Events raised by that view model
 * become BLE commands through MassageCommandSender, or they open dialog objects that are created
 * on first use and then reused. On each state refresh, the selections in every dialog are rebuilt
 * from MassageModelHolder. The Position563DetectionHelper panel is then shown over the other
 * dialogs, or hidden, depending on the chair's standby, online, booting and running flags.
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
import com.dornelio.tool.zhihuashi.base.MainApplication;
import com.dornelio.tool.zhihuashi.ble.MassageCommandSender;
import com.dornelio.tool.zhihuashi.ble.MassageModelHolder;
import com.dornelio.tool.zhihuashi.ble.device.DeviceManager;
import com.dornelio.tool.zhihuashi.ble.wristband.WristLinkHelper;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;
import com.dornelio.tool.zhihuashi.program.ProgramStore;
import com.dornelio.tool.zhihuashi.databinding.ActivityMain563Binding;
import com.dornelio.tool.zhihuashi.ui.model.AirbagPressureViewModel;
import com.dornelio.tool.zhihuashi.ui.model.AssistPillowViewModel;
import com.dornelio.tool.zhihuashi.ui.model.CustomProgramEditViewModel;
import com.dornelio.tool.zhihuashi.ui.model.CustomProgramViewModel;
import com.dornelio.tool.zhihuashi.ui.model.HeatingViewModel;
import com.dornelio.tool.zhihuashi.ui.model.MainTwoViewModel;
import com.dornelio.tool.zhihuashi.ui.model.ManualProgramViewModel;
import com.dornelio.tool.zhihuashi.ui.model.MoreSettingViewModel;
import com.dornelio.tool.zhihuashi.ui.model.Position563DetectionHelper;
import com.dornelio.tool.zhihuashi.ui.model.PresetPickerViewModel;
import com.jaeger.library.StatusBarUtil;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.KLog;

public class MainTwoActivity extends BaseActivity<ActivityMain563Binding, MainTwoViewModel> {
    /**
     * Both start empty and are filled from the intent's chair in initData. deviceMac is later
     * compared with the connected BLE device and used as the key when the chair is deleted.
     */
    String deviceMac = "", deviceName = "";
    /**
     * Connection state from the intent's "state" extra, or -1 when that extra is absent.
     */
    int state;
    /**
     * Kept so the delete-menu item handler can dismiss the popup that contains it.
     */
    QMUIPopup popupWindow;
    /**
     * Built from the chair's MAC in initData and shared by the custom-program dialog and the
     * custom-program edit dialog, so it must exist before their events fire.
     */
    ProgramStore chairDevice;

    /**
     * Each dialog field stays null until its event first fires or refreshSelections first runs.
     * The same instance is then reused, so the selections pushed into it survive between showings.
     */
    CustomProgramViewModel seatHandler;
    PresetPickerViewModel legHandler;
    ManualProgramViewModel heatHandler;
    AssistPillowViewModel positionHandler;
    AirbagPressureViewModel massageHandler;
    HeatingViewModel pressureHandler;
    CustomProgramEditViewModel backHandler;
    MoreSettingViewModel dialogHandler;


    /**
     * Panel created on the first state refresh where the chair is not idle; hidden again when it
     * is.
     */
    Position563DetectionHelper powerHandler;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main_563;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public MainTwoViewModel initViewModel() {
        return ViewModelProviders.of(MainTwoActivity.this).get(MainTwoViewModel.class);
    }

    @Override
    public void initParam() {
        super.initParam();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTransparent(this);
        setStatusBarTransparent(this, true);
    }

    @Override
    public void initData() {
        super.initData();
        // The intent must carry extras with a serializable "chair" entry; without them the lines
        // below throw NullPointerException.
        Bundle bundle = getIntent().getExtras();//读取传入的设备
        state = bundle.getInt("state", -1);
        DeviceManager.DeviceInfo deviceInfo = (DeviceManager.DeviceInfo) bundle.getSerializable("chair");
        chairDevice=new ProgramStore(deviceInfo.deviceMac);
        deviceName=deviceInfo.deviceName;
        deviceMac=deviceInfo.deviceMac;

        //给ViewModel设置要操作的按摩椅和连接状态
        viewModel.onDeviceInfo(deviceInfo);
        viewModel.onConnectionChanged(state);

        initViewListeners();

        WristLinkHelper.getInstance().init(getBaseContext());

        // A press sends MOVE_HOLD with 2 for this box and 1 for checkBoxTwo. Release and cancel
        // both send 0, so an interrupted gesture still ends the hold.
        binding.checkBoxOne.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指触屏时处理事件
                        MassageCommandSender.getInstance().sendCommand(CommandCodes.MOVE_HOLD, (byte) 2);
                        break;
                    case MotionEvent.ACTION_UP://手指离开屏幕时处理事件
                    case MotionEvent.ACTION_CANCEL://系统取消本次事件
                        MassageCommandSender.getInstance().sendCommand(CommandCodes.MOVE_HOLD, (byte) 0);
                        break;
                }

                // Returning false leaves the event unconsumed, so the checkbox still handles the
                // touch normally after the command is sent.
                return false;
            }
        });

        binding.checkBoxTwo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指触屏时处理事件
                        MassageCommandSender.getInstance().sendCommand(CommandCodes.MOVE_HOLD, (byte) 1);
                        break;
                    case MotionEvent.ACTION_UP://手指离开屏幕时处理事件
                    case MotionEvent.ACTION_CANCEL://系统取消本次事件
                        MassageCommandSender.getInstance().sendCommand(CommandCodes.MOVE_HOLD, (byte) 0);
                        break;
                }

                return false;
            }
        });

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // These Observable property callbacks are not tied to the lifecycle, unlike the LiveData
        // observers below; onDestroy replaces the toggles for that reason.
        viewModel.toggles.customProgramEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (seatHandler == null) {
                    seatHandler = new CustomProgramViewModel(viewModel, MainTwoActivity.this, chairDevice);
                }
                seatHandler.show();
            }
        });

        viewModel.toggles.presetPickerEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (legHandler == null) {
                    legHandler = new PresetPickerViewModel(viewModel, MainTwoActivity.this);
                }
                legHandler.show();
            }
        });

        viewModel.toggles.assistPillowEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (positionHandler == null) {
                    positionHandler = new AssistPillowViewModel(viewModel, MainTwoActivity.this);
                }
                positionHandler.show();
            }
        });

        viewModel.toggles.manualProgramEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (heatHandler == null) {
                    heatHandler = new ManualProgramViewModel(viewModel, MainTwoActivity.this);
                }
                heatHandler.show();
            }
        });

        viewModel.toggles.airbagPressureEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (massageHandler == null) {
                    massageHandler = new AirbagPressureViewModel(viewModel, MainTwoActivity.this);
                }
                massageHandler.show();
            }
        });

        viewModel.toggles.timeSwitchEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The time switch sends the inverse of the current state: 0 when the time model
                // reports on, 1 when it reports off.
                if (MassageModelHolder.getInstance().getTimeModel().isOn()) {
                    MassageCommandSender.getInstance().sendCommand(CommandCodes.TIME_SWITCH, (byte) 0);
                } else {
                    MassageCommandSender.getInstance().sendCommand(CommandCodes.TIME_SWITCH, (byte) 1);
                }
            }
        });

        viewModel.toggles.linkageSwitchEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // data is reassigned on both branches, so the result depends only on linkageOn:
                // off gives 1, on gives 0.
                byte data = 1;
                if (!viewModel.linkageOn.get()) {
                    data = 1;
                } else {
                    data = 0;
                }
                MassageCommandSender.getInstance().sendCommand(CommandCodes.LINKAGE_SWITCH, data);
            }
        });

        viewModel.toggles.postureResetEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                MassageCommandSender.getInstance().sendCommand(CommandCodes.POSTURE_RESET, (byte) -1);
            }
        });

        viewModel.toggles.muteSwitchEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Sends 1 when the chair is not muted and 0 when it is, asking for the opposite of
                // the current mute state.
                MassageCommandSender.getInstance().sendCommand(CommandCodes.MUTE_SWITCH, !MassageModelHolder.getInstance().getStatusModel().isMuted() ? (byte) 1 : (byte) 0);
            }
        });

        // moreSettingEvent is LiveData observed with this activity as owner, so the observer is
        // removed when the activity is destroyed.
        viewModel.moreSettingEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (dialogHandler == null) {
                    dialogHandler = new MoreSettingViewModel(viewModel, MainTwoActivity.this);
                }
                dialogHandler.show();
            }
        });

        viewModel.toggles.stateRefreshEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The more-settings dialog is hidden before selections are refreshed, so it does
                // not stay open over changed state.
                if (dialogHandler != null) {
                    dialogHandler.hide();
                }

                refreshSelections();
                // && binds tighter than ||, so this reads: standby, or (offline and not booting
                // and not running). For example, standby false, online false, booting true makes
                // both parts false, so the else branch shows the panel.
                if (MassageModelHolder.getInstance().getDataModel().isStandby()
                        || !MassageModelHolder.getInstance().getDataModel().isOnline()
                        && !MassageModelHolder.getInstance().getDataModel().isBooting()
                        && !MassageModelHolder.getInstance().getDataModel().isRunning()) {

                    if (powerHandler != null) {
                        powerHandler.hide();
                    }
                } else {
                    if (powerHandler == null) {
                        powerHandler = new Position563DetectionHelper(viewModel, MainTwoActivity.this);
                    }

                    // When the panel is already up, it is only refreshed, and the early return
                    // skips the second refresh at the end.
                    if (powerHandler != null && powerHandler.isShowing()) {
                        powerHandler.refresh();
                        return;
                    } else {
                        // Before the panel is first shown, every other dialog that exists is
                        // dismissed so nothing stays open beneath it. The one exception is the
                        // custom-program edit dialog, which is not closed here.
                        if (seatHandler != null) {
                            seatHandler.dismiss();
                        }

                        if (legHandler != null) {
                            legHandler.dismiss();
                        }

                        if (heatHandler != null) {
                            heatHandler.dismiss();
                        }

                        if (positionHandler != null) {
                            positionHandler.dismiss();
                        }

                        if (massageHandler != null) {
                            massageHandler.dismiss();
                        }

                        if (dialogHandler != null) {
                            dialogHandler.dismiss();
                        }

                        if (pressureHandler != null) {
                            pressureHandler.dismiss();
                        }

                        powerHandler.show();
                    }

                }
                // In the hidden case and after a fresh show, the panel still gets one refresh so
                // its content matches the new state.
                if (powerHandler != null) {
                    powerHandler.refresh();
                }
            }
        });


        //删除按摩椅
        viewModel.deleteMenuEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The menu has one entry, so only position 0 is acted on.
                String[] listItems = new String[]{"删除按摩椅"};
                List<String> data = new ArrayList<>();
                Collections.addAll(data, listItems);
                ArrayAdapter adapter = new ArrayAdapter<>(MainTwoActivity.this, R.layout.simple_list_item, data);
                AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        if (position == 0) {
                            // The BLE link is dropped only when the connected device is this
                            // chair; another connected chair is left alone.
                            if (BleController.getInstance().getDevice() != null && BleController.getInstance().getDevice().getAddress().equals(deviceMac)) {
                                BleController.getInstance().disconnect();
                            }
                            DeviceManager.getInstance().removeDevice(deviceMac);//移除已保存的按摩椅
                            // Removes the cached entry keyed by MAC plus "_zncc" along with the
                            // saved device, so no per-chair data is left behind.
                            me.goldze.mvvmhabit.utils.ACache.get(MainApplication.getAppContext()).remove(deviceMac + "_" + "zncc");
                            Intent intent = getIntent();
                            // The caller receives RESULT_OK with isDelete set to true, which tells
                            // it the chair was removed rather than just left.
                            intent = intent.putExtra("isDelete", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                };
                // The list popup's sizes, offsets and corner radius are given in dp and converted
                // to pixels. It prefers to open above the right-hand icon it is anchored to.
                popupWindow = com.qmuiteam.qmui.widget.popup.QMUIPopups.listPopup(MainTwoActivity.this,
                        com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(MainTwoActivity.this, 120), com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(MainTwoActivity.this, 300),
                        adapter, onItemClickListener).animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                        .preferredDirection(QMUIPopup.DIRECTION_TOP).shadow(true).offsetYIfTop(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(MainTwoActivity.this, 5))
                        .offsetX(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(MainTwoActivity.this, 10))
                        .skinManager(QMUISkinManager.defaultInstance(MainTwoActivity.this))
                        .radius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(MainTwoActivity.this, 20))
                        .onDismiss(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        })
                        .show(MainTwoActivity.this.findViewById(R.id.iv_right_icon));
            }
        });


        // The edit dialog receives the same ProgramStore as the custom-program dialog, so both
        // operate on this chair's stored programs.
        viewModel.toggles.customProgramEditEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (backHandler == null) {
                    backHandler = new CustomProgramEditViewModel(viewModel, MainTwoActivity.this, chairDevice);
                }
                backHandler.show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model outlives a recreated screen: new toggles leave this screen's callbacks behind.
        viewModel.toggles = viewModel.new ToggleStates();
    }


    /**
     * 根据当前设备状态重置各处理器的选中项
     */
    private void refreshSelections() {
        // Dialogs are created here if needed, so their selections can be set before the user ever
        // opens them.
        if (legHandler == null) {
            legHandler = new PresetPickerViewModel(viewModel, MainTwoActivity.this);
        }
        // The running program number (presets 1..6) is the 1-based row.
        legHandler.setSelectedIndex(MassageModelHolder.getInstance().getAirbagModel().getProgram());

        if (positionHandler == null) {
            positionHandler = new AssistPillowViewModel(viewModel, MainTwoActivity.this);
        }
        // Row 2 (1-based) only when program 9 runs, row 1 for any other program.
        positionHandler.setSelectedIndex(MassageModelHolder.getInstance().getAirbagModel().getProgram() == 9 ? 2 : 1);

        if (heatHandler == null) {
            heatHandler = new ManualProgramViewModel(viewModel, MainTwoActivity.this);
        }
        heatHandler.setPartIndex(MassageModelHolder.getInstance().getHeatModel().getPart());
        heatHandler.setTechniqueIndex(MassageModelHolder.getInstance().getSettingsModel().getTechnique());
        heatHandler.setWidthIndex(MassageModelHolder.getInstance().getAirbagModel().getWidth());

        if (massageHandler == null) {
            massageHandler = new AirbagPressureViewModel(viewModel, MainTwoActivity.this);
        }
        // Maps the massage mode to a row: mode 1 gives 2, mode 2 gives 1, and any other mode gives
        // 0. For example, mode 2 selects row 1.
        massageHandler.setPrimaryIndex(MassageModelHolder.getInstance().getMassageModel().getMode() == 1 ? 2 : MassageModelHolder.getInstance().getMassageModel().getMode() == 2 ? 1 : 0);
        // Strength 3 gives row 2 and strength 2 gives row 1. Every other strength, including 1 and
        // 0, falls to row 0.
        massageHandler.setSecondaryIndex(MassageModelHolder.getInstance().getAirbagModel().getStrength() == 3 ? 2 : MassageModelHolder.getInstance().getAirbagModel().getStrength() == 2 ? 1 : 0);

        if (pressureHandler == null) {
            pressureHandler = new HeatingViewModel(viewModel, MainTwoActivity.this);
        }
        pressureHandler.setHeatLevel(MassageModelHolder.getInstance().getConfigModel().getHeatLevel());
    }

    private void initViewListeners() {

        // Runs after the first layout pass, when the root's height is known. It stretches both
        // dividers to that height.
        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The cast needs the dividers' parents to supply MarginLayoutParams; any other
                // params type throws ClassCastException.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.dividerOne.getLayoutParams();
                params.height = binding.rootLayout.getHeight();
                binding.dividerOne.setLayoutParams(params);

                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) binding.dividerTwo.getLayoutParams();
                params2.height = binding.rootLayout.getHeight();
                binding.dividerTwo.setLayoutParams(params2);

                // The listener removes itself after the first pass, so later layouts do not reset
                // the divider heights.
                binding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this); // 取消监听
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only logs the progress; the bar sends no command to the chair.
                KLog.i("测试", "当前进度=" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch stops the user from dragging the bar, so its progress only
                // changes through code.
                return true;
            }
        });
    }
}
