/*
 * Backs a control screen for a connected device. Bindable fields mirror a snapshot read from
 * MassageModelHolder, and commands either send CommandCodes through MassageCommandSender or flip
 * ObservableBooleans in SwitchStates that observers react to. Three mutually exclusive modes (day,
 * archive, third) decide which value the up and down commands change and which value is displayed.
 * Once onConnectionChanged reports a connection, it registers a BleController listener: onStart
 * calls refreshUi and onDisconnected switches the screen to offline. refreshUi also runs on
 * onResume and does nothing while isConnected is false, and the listener is removed in onCleared.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.base.MainApplication;
import com.dornelio.tool.zhihuashi.base.viewmodel.ToolbarViewModel;
import com.dornelio.tool.zhihuashi.ble.MassageCommandSender;
import com.dornelio.tool.zhihuashi.ble.MassageModelHolder;
import com.dornelio.tool.zhihuashi.callback.DeviceCallback;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MainViewModel extends ToolbarViewModel {

    private static final String CLASS_NAME = "com.dornelio.tool.zhihuashi.ui.model.MainViewModel";
    public Drawable chairIcon;
    /**
     * Unit shown next to valueText. The mode commands set it and refreshUi copies it into
     * unitText, so its starting value "分钟" matches isDayMode starting as true.
     */
    private String unitLabel = "分钟";
    /**
     * Flags toggled by the commands below. Each command sets the opposite of the current value, so
     * a bound observer sees a change on every tap rather than a fixed on or off state.
     */
    public class SwitchStates {
        public ObservableBoolean wristBandEvent = new ObservableBoolean(false);
        public ObservableBoolean programPickerEvent = new ObservableBoolean(false);
        public ObservableBoolean manualProgramEvent = new ObservableBoolean(false);
        public ObservableBoolean massageParamEvent = new ObservableBoolean(false);

        public ObservableBoolean quickToggleEvent = new ObservableBoolean(false);
        public ObservableBoolean heatingEvent = new ObservableBoolean(false);
        public ObservableBoolean extraToggleEvent = new ObservableBoolean(false);

        public ObservableBoolean idleEvent = new ObservableBoolean(false);

        public ObservableBoolean reserveSwitch = new ObservableBoolean(false);

        public ObservableBoolean stateChangedEvent = new ObservableBoolean(false);
    }

    public SwitchStates switches = new SwitchStates();
    /**
     * Set together with offlineVisibility in onConnectionChanged, and the two always get opposite
     * values there.
     */
    public ObservableInt onlineVisibility = new ObservableInt();

    public ObservableField<Boolean> isPowerOn = new ObservableField<>(false);
    public ObservableField<Boolean> isModeTwo = new ObservableField<>(false);
    public ObservableField<Boolean> isModeOne = new ObservableField<>(false);
    public ObservableField<Boolean> hasTimer = new ObservableField<>(false);
    public ObservableField<Boolean> hasSensor = new ObservableField<>(false);
    public ObservableField<Boolean> hasHeater = new ObservableField<>(false);
    public ObservableField<Boolean> hasBuzzer = new ObservableField<>(false);
    public ObservableField<Boolean> isLocked = new ObservableField<>(false);
    public ObservableField<Boolean> isDayMode = new ObservableField<>(true);
    public ObservableField<Boolean> isArchiveMode = new ObservableField<>(false);
    public ObservableField<Boolean> isThirdMode = new ObservableField<>(false);
    public ObservableField<String> valueText = new ObservableField<>("0");
    public ObservableField<String> unitText = new ObservableField<>("分钟");
    public ObservableField<String> timeText = new ObservableField<>("0");
    public ObservableField<Integer> presetMinutes = new ObservableField<>(30);
    public ObservableField<Integer> valueNumber = new ObservableField<>(0);
    /**
     * flagOne to flagThree hold MotorModel.isOn for arguments 1, 2 and 3, refreshed in refreshUi.
     */
    public ObservableField<Boolean> flagOne = new ObservableField<>(true);
    public ObservableField<Boolean> flagTwo = new ObservableField<>(false);
    public ObservableField<Boolean> flagThree = new ObservableField<>(false);
    public ObservableField<Boolean> hasAlarm = new ObservableField<>(false);
    public ObservableInt offlineVisibility = new ObservableInt();
    public ObservableField<Boolean> isCharging = new ObservableField<>(false);
    public SingleLiveEvent<Boolean> closeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> finishEvent = new SingleLiveEvent<>();

    /**
     * Starts true, so refreshUi works until onConnectionChanged first reports a disconnect; while
     * it is false, refreshUi returns at once.
     */
    public ObservableField<Boolean> isConnected = new ObservableField<>(true);
    /**
     * Flips switches.wristBandEvent. Each command-to-flag pairing is fixed in these fields, so a
     * layout that binds toggleLightCommand drives whatever observes wristBandEvent.
     */
    public BindingCommand toggleLightCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            switches.wristBandEvent.set(!switches.wristBandEvent.get());
        }
    });
    public BindingCommand toggleFanCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            switches.programPickerEvent.set(!switches.programPickerEvent.get());
        }
    });
    public BindingCommand toggleHeatCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            switches.manualProgramEvent.set(!switches.manualProgramEvent.get());
        }
    });
    public BindingCommand toggleBuzzerCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            switches.massageParamEvent.set(!switches.massageParamEvent.get());
        }
    });
    public BindingCommand toggleLockCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            switches.quickToggleEvent.set(!switches.quickToggleEvent.get());
        }
    });
    public BindingCommand toggleSensorCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            switches.heatingEvent.set(!switches.heatingEvent.get());
        }
    });
    public BindingCommand toggleNightCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            switches.extraToggleEvent.set(!switches.extraToggleEvent.get());
        }
    });
    public BindingCommand toggleTimerCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            switches.idleEvent.set(!switches.idleEvent.get());
        }
    });
    /**
     * Switches to day mode by clearing the other two mode flags. It shows the timer setting as
     * valueText and the timer minutes as valueNumber, and sets presetMinutes to 30 (the other
     * modes use 6).
     */
    public BindingCommand selectDayModeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            isDayMode.set(true);
            isArchiveMode.set(false);
            isThirdMode.set(false);
            unitLabel = "分钟";
            valueText.set("" + MassageModelHolder.getInstance().getStateModel().getTimerSetting());
            valueNumber.set(MassageModelHolder.getInstance().getStateModel().getTimerMinutes());
            if (MassageModelHolder.getInstance().getStateModel().getTimerMinutes() == 0) {
                valueNumber.set(0);
            }
            unitText.set(unitLabel);
            presetMinutes.set(30);
        }
    });
    /**
     * Archive mode shows the archive level with unit "档". valueText and valueNumber carry the same
     * level, so level 3 gives "3" and 3.
     */
    public BindingCommand selectArchiveModeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            isDayMode.set(false);
            isArchiveMode.set(true);
            isThirdMode.set(false);
            unitLabel = "档";
            valueText.set("" + MassageModelHolder.getInstance().getAirbagModel().getArchiveLevel());
            unitText.set(unitLabel);
            valueNumber.set(MassageModelHolder.getInstance().getAirbagModel().getArchiveLevel());
            presetMinutes.set(6);
        }
    });
    /**
     * Same as archive mode but reads getThirdLevel, the value refreshUi also uses for hasTimer
     * (true when above 0).
     */
    public BindingCommand selectThirdModeCommand = new BindingCommand<>(new BindingAction() {

        @Override
        public void call() {
            isDayMode.set(false);
            isArchiveMode.set(false);
            isThirdMode.set(true);
            unitLabel = "档";
            valueText.set("" + MassageModelHolder.getInstance().getAirbagModel().getThirdLevel());
            unitText.set(unitLabel);
            valueNumber.set(MassageModelHolder.getInstance().getAirbagModel().getThirdLevel());
            presetMinutes.set(6);
        }
    });
    /**
     * Sends the UP code for the active mode with argument byte -1. Archive is checked before day,
     * and the third mode is the fallback when neither flag is set.
     */
    public BindingCommand sendModeCommand1 = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (isArchiveMode.get()) {
                MassageCommandSender.getInstance().sendCommand(CommandCodes.ARCHIVE_LEVEL_UP, (byte) -1);
            } else if (isDayMode.get()) {
                MassageCommandSender.getInstance().sendCommand(CommandCodes.DAY_TIME_UP, (byte) -1);
            } else {
                MassageCommandSender.getInstance().sendCommand(CommandCodes.THIRD_LEVEL_UP, (byte) -1);
            }
        }
    });
    /**
     * Mirror of sendModeCommand1 that uses the DOWN codes, with the same order of checks.
     */
    public BindingCommand sendModeCommand2 = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (isArchiveMode.get()) {
                MassageCommandSender.getInstance().sendCommand(CommandCodes.ARCHIVE_LEVEL_DOWN, (byte) -1);
            } else if (isDayMode.get()) {
                MassageCommandSender.getInstance().sendCommand(CommandCodes.DAY_TIME_DOWN, (byte) -1);
            } else {
                MassageCommandSender.getInstance().sendCommand(CommandCodes.THIRD_LEVEL_DOWN, (byte) -1);
            }
        }
    });

    public BindingCommand startCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            MassageCommandSender.getInstance().sendCommand(CommandCodes.START, (byte) -1);
        }
    });

    public BindingCommand stopCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            MassageCommandSender.getInstance().sendCommand(CommandCodes.STOP, (byte) -1);
        }
    });

    public BindingCommand resetCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            MassageCommandSender.getInstance().sendCommand(CommandCodes.RESET, (byte) -1);
        }
    });

    public BindingCommand powerCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // POWER and QUERY pass 0 as the argument byte, while start, stop, reset and the level
            // commands pass -1.
            MassageCommandSender.getInstance().sendCommand(CommandCodes.POWER, (byte) 0);
        }
    });

    public BindingCommand closeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Only signals; whatever observes closeEvent decides what closing does.
            closeEvent.call();
        }
    });

    public BindingCommand queryCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            MassageCommandSender.getInstance().sendCommand(CommandCodes.QUERY, (byte) 0);
        }
    });

    /**
     * Refers to this same instance, typed as ToolbarViewModel.
     */
    public ToolbarViewModel selfRef = this;

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public MainViewModel(@NonNull Application application, me.goldze.mvvmhabit.base.BaseModel model) {
        super(application, model);
    }

    /**
     * Copies the current device snapshot into the bound fields. The mode decides what reaches
     * valueText and valueNumber: archive shows the archive level, day shows the timer setting as
     * text and the timer minutes as the number, and any other mode shows the third level. The unit
     * comes from unitLabel, so it follows the last mode command run.
     */
    private void refreshUi() {

        if (!isConnected.get()) {
            return;
        }

        //检测充电状态
        isCharging.set(MassageModelHolder.getInstance().getStatusModel().isCharging());
        hasAlarm.set(MassageModelHolder.getInstance().getStatusModel().hasAlarm());
        // A getMode of 1 sets isModeOne and 2 sets isModeTwo; any other mode leaves both false.
        isModeTwo.set(MassageModelHolder.getInstance().getAirbagModel().getMode() == 2);
        isModeOne.set(MassageModelHolder.getInstance().getAirbagModel().getMode() == 1);
        hasTimer.set(MassageModelHolder.getInstance().getAirbagModel().getThirdLevel() > 0);
        hasSensor.set(MassageModelHolder.getInstance().getTimeModel().isSensorOn());
        // Heater and buzzer count as on for any nonzero level.
        hasHeater.set(MassageModelHolder.getInstance().getConfigModel().getHeaterLevel() != 0);
        hasBuzzer.set(MassageModelHolder.getInstance().getPositionModel().getBuzzerLevel() != 0);

        if (isArchiveMode.get()) {
            valueText.set("" + MassageModelHolder.getInstance().getAirbagModel().getArchiveLevel());
            valueNumber.set(MassageModelHolder.getInstance().getAirbagModel().getArchiveLevel());
        } else if (isDayMode.get()) {
            valueText.set("" + MassageModelHolder.getInstance().getStateModel().getTimerSetting());
            valueNumber.set(MassageModelHolder.getInstance().getStateModel().getTimerMinutes());
            if (MassageModelHolder.getInstance().getStateModel().getTimerMinutes() == 0) {
                valueNumber.set(0);
            }
        } else {
            valueText.set("" + MassageModelHolder.getInstance().getAirbagModel().getThirdLevel());
            valueNumber.set(MassageModelHolder.getInstance().getAirbagModel().getThirdLevel());
        }
        unitText.set(unitLabel);

        flagOne.set(MassageModelHolder.getInstance().getMotorModel().isOn((byte) 1));
        flagTwo.set(MassageModelHolder.getInstance().getMotorModel().isOn((byte) 2));
        flagThree.set(MassageModelHolder.getInstance().getMotorModel().isOn((byte) 3));

        // The minutes are inserted with String.format into the ansj_time string resource, the same
        // resource onConnectionChanged fills with 0.
        timeText.set(String.format(MainApplication.getAppContext().getString(R.string.ansj_time), MassageModelHolder.getInstance().getStateModel().getTimerMinutes()));

        // This flips on every refresh, so observers of stateChangedEvent are notified even when no
        // other value changed.
        switches.stateChangedEvent.set(!switches.stateChangedEvent.get());
    }

    /**
     * Also sets up the toolbar: setIndex(0) writes 0, the value of View.VISIBLE, into
     * rightVisibility, then it shows the left item and uses the name as title. A null name falls
     * back to img_chair, and a name starting with "M1071" picks img_chair_d.
     */
    public void loadChairIcon(String name) {
        setIndex(0);
        leftVisibility.set(View.VISIBLE);
        setTitle(name);
        boolean isM1071 = name != null ? name.startsWith("M1071") : false;
        chairIcon = ContextCompat.getDrawable(getApplication(), isM1071 ? R.mipmap.img_chair_d : R.mipmap.img_chair);
    }

    /**
     * Only STATE_CONNECTED counts as connected. Every other state, including STATE_IDLE from the
     * listener, shows the offline layout with timeText "离线". Each connected call registers a new
     * listener, replacing the reference kept in connectionListener.
     */
    public void onConnectionChanged(int state) {
        if (state == DeviceItemViewModel.STATE_CONNECTED) {
            onlineVisibility.set(View.GONE);
            registerConnectionListener();
            offlineVisibility.set(View.VISIBLE);
            isConnected.set(true);
            // Shows the time label with 0 minutes until a later refreshUi fills in the real value.
            timeText.set(String.format(MainApplication.getAppContext().getString(R.string.ansj_time), 0));
        } else {
            onlineVisibility.set(View.VISIBLE);
            offlineVisibility.set(View.GONE);
            isConnected.set(false);
            timeText.set("离线");
        }
    }

    /**
     * The latest listener passed to BleController.setListener, kept so onCleared can remove it.
     */
    private DeviceCallback connectionListener;

    @Override
    protected void onCleared() {
        super.onCleared();
        // Passes the stored listener to removeListener; if registerConnectionListener never ran,
        // the field is still null here.
        BleController.getInstance().removeListener(connectionListener);
    }

    public void registerConnectionListener() {
        // Only onDisconnected and onStart do anything; the other callbacks are empty.
        // onDisconnected goes through onConnectionChanged, which sets isConnected to false, so
        // later refreshUi calls return early until a connection is reported again.
        BleController.getInstance().setListener(connectionListener = new DeviceCallback() {
            @Override
            public void onReady() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConnecting() {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onDisconnected(String from) {
                onConnectionChanged(DeviceItemViewModel.STATE_IDLE);
            }

            @Override
            public void onStart() {
                refreshUi();
            }
        });
    }

    /**
     * The index is written straight into rightVisibility, so it acts as a View visibility value
     * such as View.VISIBLE or View.GONE.
     */
    public void setIndex(int index) {
        rightVisibility.set(index);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so values that changed while the screen was hidden appear,
        // unless disconnected.
        refreshUi();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Runs after the base handling and then signals through finishEvent.
        finishEvent.call();
    }
}
