/*
 * Runs a device control screen: it holds observable fields and binding commands that a
 * data-binding layout reads and invokes, copies device state from the MassageModelHolder singleton
 * into those fields, and sends user actions through MassageCommandSender. onConnectionChanged
 * switches between connected and offline views; on a connect it registers a DeviceCallback with
 * BleController, whose onStart calls updateState and whose onDisconnected calls back into
 * onConnectionChanged, and onCleared removes that callback. A value panel has three modes
 * (minutes, level, sensor) picked by the line commands, and the plus and minus commands act on
 * whichever mode is selected. Many commands just flip a boolean in ToggleStates so that an
 * observer reacts to each tap.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.base.MainApplication;
import com.dornelio.tool.zhihuashi.base.viewmodel.ToolbarViewModel;
import com.dornelio.tool.zhihuashi.ble.MassageCommandSender;
import com.dornelio.tool.zhihuashi.ble.MassageModelHolder;
import com.dornelio.tool.zhihuashi.ble.device.DeviceManager.DeviceInfo;
import com.dornelio.tool.zhihuashi.callback.DeviceCallback;
import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class MainTwoViewModel extends ToolbarViewModel {
    private static final String TAG = "com.dornelio.tool.zhihuashi.ui.model.MainTwoViewModel";

    /**
     * Each of these booleans is flipped by a command or by updateState, so observers fire on every
     * change; the true or false value itself means nothing beyond that a change happened.
     */
    public class ToggleStates {
        public ObservableBoolean customProgramEvent = new ObservableBoolean(false);
        public ObservableBoolean presetPickerEvent = new ObservableBoolean(false);
        public ObservableBoolean assistPillowEvent = new ObservableBoolean(false);
        public ObservableBoolean manualProgramEvent = new ObservableBoolean(false);
        public ObservableBoolean airbagPressureEvent = new ObservableBoolean(false);
        public ObservableBoolean timeSwitchEvent = new ObservableBoolean(false);
        public ObservableBoolean linkageSwitchEvent = new ObservableBoolean(false);
        public ObservableBoolean postureResetEvent = new ObservableBoolean(false);
        public ObservableBoolean ninthToggle = new ObservableBoolean(false);
        public ObservableBoolean stateRefreshEvent = new ObservableBoolean(false);
        public ObservableBoolean customProgramEditEvent = new ObservableBoolean(false);
        public ObservableBoolean muteSwitchEvent = new ObservableBoolean(false);
    }

    /**
     * Unit label for the selected value mode, set by the line commands and copied into unitText by
     * updateState.
     */
    private String unit = "分钟";
    /**
     * Session length kept in this view model, not read from the device; starts at 15 and moves in
     * steps of 5, clamped to 5..30 whenever textOneCommand or textTwoCommand changes it.
     */
    private int minutes = 15;
    public ToggleStates toggles = new ToggleStates();

    /**
     * Holds a View visibility constant: VISIBLE while disconnected and GONE once connected, as set
     * by onConnectionChanged. updateState reads it to decide whether the offline and control areas
     * are hidden.
     */
    public ObservableInt connectState = new ObservableInt();
    public ObservableInt offlineVisibility = new ObservableInt();
    public ObservableField<Boolean> mainChecked = new ObservableField<>(false);
    public ObservableField<Boolean> lowModeVisible = new ObservableField<>(false);
    public ObservableField<Boolean> modeOneVisible = new ObservableField<>(false);
    public ObservableField<Boolean> extraEnabled = new ObservableField<>(false);
    public ObservableField<Boolean> timeEnabled = new ObservableField<>(false);
    public ObservableField<Boolean> configEnabled = new ObservableField<>(false);
    public ObservableField<Boolean> highModeVisible = new ObservableField<>(false);
    public ObservableField<Boolean> positionEnabled = new ObservableField<>(false);
    public ObservableField<Boolean> statusFlag = new ObservableField<>(false);


    /**
     * The line commands set exactly one of these three mode flags to true; updateState and the
     * plus/minus commands test levelMode first, then minutesMode, and treat anything else as
     * sensor mode.
     */
    public ObservableField<Boolean> minutesMode = new ObservableField<>(true);
    public ObservableField<Boolean> levelMode = new ObservableField<>(false);
    public ObservableField<Boolean> sensorMode = new ObservableField<>(false);

    public ObservableField<Boolean> alternateCommandFlag = new ObservableField<>(false);


    public ObservableField<String> valueText = new ObservableField<>("0");
    public ObservableField<String> unitText = new ObservableField<>("分钟");
    public ObservableField<String> timeText = new ObservableField<>("0");


    /**
     * Upper bound for the value slider: 30 in minutes mode, 3 in level and sensor modes, set by
     * the line commands.
     */
    public ObservableField<Integer> maxValue = new ObservableField<>(30);
    public ObservableField<Integer> currentValue = new ObservableField<>(0);

    public ObservableField<Boolean> motor1On = new ObservableField<>(true);

    public ObservableField<Boolean> motor2On = new ObservableField<>(false);

    public ObservableField<Boolean> motor3On = new ObservableField<>(false);

    public ObservableField<Boolean> extraStatus = new ObservableField<>(false);

    public ObservableInt controlVisibility = new ObservableInt();

    public ObservableField<Boolean> stateAvailable = new ObservableField<>(false);
    public SingleLiveEvent<Boolean> moreSettingEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> deleteMenuEvent = new SingleLiveEvent<>();
    /**
     * Starts as true, so the first updateState from onResume reads the model before any connection
     * event arrives.
     */
    public ObservableField<Boolean> connected = new ObservableField<>(true);

    public ObservableField<Boolean> bottomEnabled = new ObservableField<>(false);


    public ObservableInt bottomVisibility = new ObservableInt();
    public Drawable imageDrawable;

    /**
     * The names the activity_main_563 binding and MainTwoActivity read, for the fields above.
     */
    public ObservableInt pointOneVisibility = connectState;
    /**
     * Like the alias above, each of these is the same instance as the field it is assigned from,
     * so a set through either name notifies the same bindings. checkOneChecked and linkageOn both
     * share configEnabled. These initializers run after the original fields in declaration order,
     * so none of them is null.
     */
    public ObservableInt pointTwoVisibility = offlineVisibility;
    public ObservableInt playVisibility = controlVisibility;
    public ObservableInt groupVisibility = bottomVisibility;
    public ObservableField<Boolean> checkSevenChecked = lowModeVisible;
    public ObservableField<Boolean> checkEightChecked = highModeVisible;
    public ObservableField<Boolean> checkSixChecked = modeOneVisible;
    public ObservableField<Boolean> checkFiveChecked = extraEnabled;
    public ObservableField<Boolean> checkThreeChecked = timeEnabled;
    public ObservableField<Boolean> checkOneChecked = configEnabled;
    public ObservableField<Boolean> linkageOn = configEnabled;
    public ObservableField<Boolean> checkFourChecked = positionEnabled;
    public ObservableField<Boolean> checkTwoChecked = statusFlag;
    public ObservableField<Boolean> lineOneChecked = minutesMode;
    public ObservableField<Boolean> lineTwoChecked = levelMode;
    public ObservableField<Boolean> lineThreeChecked = sensorMode;
    public ObservableField<Boolean> iconSelected = alternateCommandFlag;
    public ObservableField<String> progressText = valueText;
    public ObservableField<String> labelText = unitText;
    public ObservableField<String> bottomText = timeText;
    public ObservableField<Integer> seekMax = maxValue;
    public ObservableField<Integer> seekProgress = currentValue;
    public ObservableField<Boolean> sliderOneChecked = motor1On;
    public ObservableField<Boolean> sliderTwoChecked = motor2On;
    public ObservableField<Boolean> sliderThreeChecked = motor3On;
    public ObservableField<Boolean> playing = extraStatus;
    public ObservableField<Boolean> openChecked = stateAvailable;

    public MainTwoViewModel(@NonNull Application application) {
        super(application);
    }

    public MainTwoViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    /**
     * Copies the current model state into the bound fields. It returns at once while connected is
     * false, so the offline view set by onConnectionChanged is not overwritten by stale model
     * values.
     */
    private void updateState() {
        if(!connected.get()){
            return;
        }
        stateAvailable.set(MassageModelHolder.getInstance().getStatusModel().isAvailable());
        extraStatus.set(MassageModelHolder.getInstance().getStatusModel().isExtraActive());
        bottomEnabled.set(MassageModelHolder.getInstance().getStatusModel().isAvailable());
        // True only for mode 2 with a program of 6 or lower; for example mode 2 with program 7
        // gives false.
        lowModeVisible.set(MassageModelHolder.getInstance().getAirbagModel().getMode()==2 && MassageModelHolder.getInstance().getAirbagModel().getProgram()<=6);
        highModeVisible.set(MassageModelHolder.getInstance().getAirbagModel().getProgram()==8 ||MassageModelHolder.getInstance().getAirbagModel().getProgram()==9);
        modeOneVisible.set(MassageModelHolder.getInstance().getAirbagModel().getMode()==1);
        // Needs both a nonzero massage state and a nonzero sensor level; either one at 0 gives
        // false.
        extraEnabled.set(MassageModelHolder.getInstance().getMassageModel().getState()!=0 && MassageModelHolder.getInstance().getAirbagModel().getSensorLevel()!=0);
        statusFlag.set(MassageModelHolder.getInstance().getStatusModel().isFlagged());
        timeEnabled.set(MassageModelHolder.getInstance().getTimeModel().isEnabled());
        configEnabled.set(MassageModelHolder.getInstance().getConfigModel().getValue()!=0);
        positionEnabled.set(MassageModelHolder.getInstance().getPositionModel().getPosition()!=0);


        // The shown value follows the selected mode: the airbag level in level mode, the local
        // minutes in minutes mode, otherwise the airbag sensor level.
        if(levelMode.get()){
            valueText.set(MassageModelHolder.getInstance().getAirbagModel().getLevel()+"");
            currentValue.set(MassageModelHolder.getInstance().getAirbagModel().getLevel());
        }else{
            if(minutesMode.get()) {
                valueText.set(minutes+"");
                currentValue.set(minutes);
            }else{
                valueText.set(MassageModelHolder.getInstance().getAirbagModel().getSensorLevel()+"");
                currentValue.set(MassageModelHolder.getInstance().getAirbagModel().getSensorLevel());
            }
        }

        unitText.set(unit);

        motor1On.set(MassageModelHolder.getInstance().getMotorModel().isMotorOn((byte)1));
        motor2On.set(MassageModelHolder.getInstance().getMotorModel().isMotorOn((byte)2));
        motor3On.set(MassageModelHolder.getInstance().getMotorModel().isMotorOn((byte)3));
        // Formats the device run time into the ansj_time string resource.
        timeText.set(String.format(MainApplication.getAppContext().getString(R.string.ansj_time),MassageModelHolder.getInstance().getStateModel().getRunTime()));
        // Flips the refresh toggle so observers learn that a fresh state has been applied.
        toggles.stateRefreshEvent.set(!toggles.stateRefreshEvent.get());
        // The bottom group is visible only when the status is both available and extra-active.
        bottomVisibility.set(MassageModelHolder.getInstance().getStatusModel().isAvailable() && MassageModelHolder.getInstance().getStatusModel().isExtraActive()?View.VISIBLE:View.GONE);
       // While the offline indicator is showing, the offline and control areas are both hidden.
       // Otherwise, for example with available true and extra-active false, the offline area is
       // VISIBLE (not both true) and the control area is VISIBLE (available is true).
       if(connectState.get()== View.VISIBLE){
           offlineVisibility.set(View.GONE);
           controlVisibility.set(View.GONE);
       }else{
           offlineVisibility.set(MassageModelHolder.getInstance().getStatusModel().isAvailable() && MassageModelHolder.getInstance().getStatusModel().isExtraActive()?View.GONE:View.VISIBLE);
           controlVisibility.set(MassageModelHolder.getInstance().getStatusModel().isAvailable()?View.VISIBLE:View.GONE);
       }

        // Heat mode 3 sets the flag that makes alternateActionCommand send its other command.
        alternateCommandFlag.set(MassageModelHolder.getInstance().getHeatModel().getHeatMode() == 3);
    }

    /**
     * Fills the toolbar from the device info: the title, the left item shown, and the right item's
     * visibility set to 0, which is the value of View.VISIBLE. The icon is kept in imageDrawable.
     */
    public void onDeviceInfo(DeviceInfo info){
        setTimeLeft(0);
        leftVisibility.set(View.VISIBLE);

        setTitle(info.getDisplayName());

        imageDrawable=info.getIcon(getApplication());
    }

    /**
     * The parameter shadows the connectState field, so the field is reached through this. Any
     * state other than STATE_CONNECTED is treated as offline.
     */
    public void onConnectionChanged(int connectState){
        if(connectState==DeviceItemViewModel.STATE_CONNECTED){
            this.connectState.set(View.GONE);

            // Registers a new BLE callback on every transition to connected, replacing the
            // previous one.
            connect();
            controlVisibility.set(View.VISIBLE);
            connected.set(true);
            timeText.set(String.format(MainApplication.getAppContext().getString(R.string.ansj_time),0));
        }else{
            this.connectState.set(View.VISIBLE);
            controlVisibility.set(View.GONE);
            connected.set(false);
            // The offline branch shows fixed text instead of the formatted run time.
            timeText.set("离线");
        }
        // Computed in both branches from the model's last status, whether or not the device is
        // connected.
        bottomVisibility.set(MassageModelHolder.getInstance().getStatusModel().isAvailable() && MassageModelHolder.getInstance().getStatusModel().isExtraActive()?View.VISIBLE:View.GONE);
    }

    /**
     * The last callback passed to BleController.setListener, kept so onCleared can remove the same
     * instance; it stays null until connect has run.
     */
    private DeviceCallback connectionListener;

    @Override
    protected void onCleared() {
        super.onCleared();
        BleController.getInstance().removeListener(connectionListener);
    }

    /**
     * Builds a fresh DeviceCallback, stores it in connectionListener and hands it to
     * BleController. Only onDisconnected and onStart act; the other callbacks do nothing.
     */
    public void connect(){
        BleController.getInstance().setListener(connectionListener = new DeviceCallback() {
            @Override
            public void onReady() {

            }

            @Override
            public void onConnecting() {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onDisconnected(String source) {
                // Routes a disconnect into the offline branch of onConnectionChanged, which does
                // not register a new callback.
                onConnectionChanged(DeviceItemViewModel.STATE_IDLE);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onStart() {
                // A start signal from the controller refreshes every bound field from the model.
                updateState();
            }
        });
    }


    /**
     * The value goes straight to rightVisibility, so callers must pass a View visibility constant
     * such as View.VISIBLE or View.GONE.
     */
    public void setTimeLeft(int timeLeft){
        rightVisibility.set(timeLeft);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on each resume; updateState does nothing while disconnected.
        updateState();
    }

    /**
     * Exposes this same object under the base type for bindings that expect a ToolbarViewModel.
     */
    public ToolbarViewModel toolbarViewModel = this;

    /**
     * This command and the other toggle commands below send nothing themselves; each one only
     * flips its ToggleStates field.
     */
    public BindingCommand mainCheckCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            toggles.customProgramEvent.set(!toggles.customProgramEvent.get());
        }
    });
    public BindingCommand checkSevenCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            toggles.presetPickerEvent.set(!toggles.presetPickerEvent.get());
        }
    });
    public BindingCommand checkEightCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            toggles.assistPillowEvent.set(!toggles.assistPillowEvent.get());
        }
    });
    public BindingCommand checkSixCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            toggles.manualProgramEvent.set(!toggles.manualProgramEvent.get());
        }
    });
    public BindingCommand checkFiveCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            toggles.airbagPressureEvent.set(!toggles.airbagPressureEvent.get());
        }
    });
    public BindingCommand checkThreeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            toggles.timeSwitchEvent.set(!toggles.timeSwitchEvent.get());
        }
    });

    /**
     * 其它一些点击事件监听
     */
    public BindingCommand checkOneCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            toggles.linkageSwitchEvent.set(!toggles.linkageSwitchEvent.get());
        }
    });
    public BindingCommand checkFourCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            toggles.postureResetEvent.set(!toggles.postureResetEvent.get());
        }
    });
    public BindingCommand backIconCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            toggles.customProgramEditEvent.set(!toggles.customProgramEditEvent.get());
        }
    });


    /**
     * Switches to minutes mode, shows the locally kept minutes rather than a device value, and
     * sets the slider maximum to 30.
     */
    public BindingCommand lineOneCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            minutesMode.set(true);
            levelMode.set(false);
            sensorMode.set(false);
            unit = "分钟";
            valueText.set(minutes+"");
            currentValue.set(minutes);
            unitText.set(unit);
            maxValue.set(30);
        }
    });

    /**
     * Switches to level mode and shows the airbag level from the model, with a slider maximum of
     * 3.
     */
    public BindingCommand lineTwoCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            minutesMode.set(false);
            levelMode.set(true);
            sensorMode.set(false);
            unit = "档";
            valueText.set(MassageModelHolder.getInstance().getAirbagModel().getLevel()+"");
            unitText.set(unit);
            currentValue.set(MassageModelHolder.getInstance().getAirbagModel().getLevel());
            maxValue.set(3);
        }
    });

    /**
     * Switches to sensor mode and shows the airbag sensor level, with a slider maximum of 3.
     */
    public BindingCommand lineThreeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            minutesMode.set(false);
            levelMode.set(false);
            sensorMode.set(true);
            unit = "档";
            valueText.set(MassageModelHolder.getInstance().getAirbagModel().getSensorLevel()+"");
            unitText.set(unit);
            currentValue.set(MassageModelHolder.getInstance().getAirbagModel().getSensorLevel());
            maxValue.set(3);
        }
    });

    /**
     * Minus button. In level and sensor modes it sends a down command with -1 as its argument and
     * leaves the display to the next updateState. In minutes mode it lowers the local minutes and
     * sends them as SET_TIME.
     */
    public BindingCommand textTwoCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (levelMode.get()) {
                MassageCommandSender.getInstance().sendCommand(CommandCodes.LEVEL_DOWN, (byte) -1);
            }else if(minutesMode.get()){
                // Checked before minutes changes, so a refused send leaves the shown value and the
                // local minutes as they were.
                if (!MassageCommandSender.getInstance().canSend()) {
                    return;
                }
                // Example: 15 becomes 10; at 5 it becomes 0 and is clamped back to 5, so SET_TIME
                // 5 is sent again.
                minutes=minutes-5;
                if(minutes<5){
                    minutes=5;
                }
                valueText.set(minutes+"");
                currentValue.set(minutes);
                MassageCommandSender.getInstance().sendCommand(CommandCodes.SET_TIME,(byte)minutes);
            } else {
                MassageCommandSender.getInstance().sendCommand(CommandCodes.SENSOR_DOWN, (byte) -1);
            }

        }
    });

    /**
     * Plus button, the mirror of textTwoCommand: up commands in level and sensor modes, and in
     * minutes mode a 5-minute step up, guarded by canSend.
     */
    public BindingCommand textOneCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (levelMode.get()) {
                MassageCommandSender.getInstance().sendCommand(CommandCodes.LEVEL_UP, (byte) -1);
            }else if(minutesMode.get()){
                if (!MassageCommandSender.getInstance().canSend()) {
                    return;
                }
                // Example: 25 becomes 30; at 30 it becomes 35 and is clamped to 30. With values
                // kept at 30 or less, the byte cast below is exact.
                minutes=minutes+5;
                if(minutes>30){
                    minutes=30;
                }
                valueText.set(minutes+"");
                currentValue.set(minutes);
                MassageCommandSender.getInstance().sendCommand(CommandCodes.SET_TIME,(byte)minutes);
            } else {
                MassageCommandSender.getInstance().sendCommand(CommandCodes.SENSOR_UP, (byte) -1);
            }
        }
    });

    public BindingCommand sliderOneCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            MassageCommandSender.getInstance().sendCommand(CommandCodes.FIRST_ACTION, (byte) -1);
        }
    });

    public BindingCommand sliderTwoCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            MassageCommandSender.getInstance().sendCommand(CommandCodes.SECOND_ACTION, (byte) -1);
        }
    });
    /**
     * Picks between two commands using alternateCommandFlag, which updateState sets when the heat
     * mode is 3.
     */
    public BindingCommand alternateActionCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (alternateCommandFlag.get()) {
                MassageCommandSender.getInstance().sendSimpleCommand((byte) 59);
            } else {
                MassageCommandSender.getInstance().sendSimpleCommand(CommandCodes.ALTERNATE_ACTION);
            }
        }
    });
    public BindingCommand sliderThreeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            MassageCommandSender.getInstance().sendCommand(CommandCodes.THIRD_ACTION, (byte) -1);
        }
    });
    public BindingCommand playCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            MassageCommandSender.getInstance().sendCommand(CommandCodes.FOURTH_ACTION, (byte) 0);
        }
    });
    public BindingCommand textThreeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Fires moreSettingEvent with no value; the observing screen decides what to open.
            moreSettingEvent.call();
        }
    });
    public BindingCommand openCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Sends FIFTH_ACTION with 0 as its argument, where the slider commands pass -1.
            MassageCommandSender.getInstance().sendCommand(CommandCodes.FIFTH_ACTION, (byte) 0);
        }
    });
    public BindingCommand checkTwoCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            toggles.muteSwitchEvent.set(!toggles.muteSwitchEvent.get());
        }
    });


    @Override
    protected void onRightClick() {
        // After the base handling, deleteMenuEvent is fired so the screen can show its menu.
        super.onRightClick();
        // After the base handling, deleteMenuEvent is fired so the screen can show its menu.
        deleteMenuEvent.call();
    }
}
