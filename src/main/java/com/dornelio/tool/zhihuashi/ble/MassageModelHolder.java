/*
 * Holds one shared object for each of nineteen report models, plus an int status and a
 * DeviceCallback, behind a lazily built singleton that setInstance can replace. Setters swap whole
 * model objects, so code still holding a reference it got earlier keeps the old object, while
 * resetModels resets whichever objects are current. MassageCommandSender reads the status model's
 * alarm and monitoring flags before sending. MassageSessionTracker reads the status, state, airbag
 * and settings models on each update.
 */
package com.dornelio.tool.zhihuashi.ble;

import com.dornelio.tool.zhihuashi.ble.model.ActivityState;
import com.dornelio.tool.zhihuashi.ble.model.AlertState;
import com.dornelio.tool.zhihuashi.ble.model.BitFlagsReport;
import com.dornelio.tool.zhihuashi.ble.model.ByteSlotsReport;
import com.dornelio.tool.zhihuashi.ble.model.CommandFlagsReport;
import com.dornelio.tool.zhihuashi.ble.model.ConnectionState;
import com.dornelio.tool.zhihuashi.ble.model.CounterReport;
import com.dornelio.tool.zhihuashi.ble.model.DeviceStatus;
import com.dornelio.tool.zhihuashi.ble.model.LevelBitsReport;
import com.dornelio.tool.zhihuashi.ble.model.MixedFlagsReport;
import com.dornelio.tool.zhihuashi.ble.model.ModeReport;
import com.dornelio.tool.zhihuashi.ble.model.OffsetByteReport;
import com.dornelio.tool.zhihuashi.ble.model.PairBitsReport;
import com.dornelio.tool.zhihuashi.ble.model.SleepStats;
import com.dornelio.tool.zhihuashi.ble.model.StateReport;
import com.dornelio.tool.zhihuashi.ble.model.TimeValue;
import com.dornelio.tool.zhihuashi.ble.model.TwoBitReport;
import com.dornelio.tool.zhihuashi.ble.model.ValidityState;
import com.dornelio.tool.zhihuashi.ble.model.ValueRangeReport;
import com.dornelio.tool.zhihuashi.callback.DeviceCallback;

/**
 * 数据holder
 */
public class MassageModelHolder {
    private static MassageModelHolder instance;
    /**
     * status starts at 1, only setStatus changes it, and resetModels leaves it unchanged.
     */
    private int status = 1;

    /**
     * The default models are built together with the holder, so each getter returns a non-null
     * object until a setter passes null.
     */
    AlertState statusModel = new AlertState();
    ActivityState timeModel = new ActivityState();
    LevelBitsReport strengthModel = new LevelBitsReport();
    ByteSlotsReport massageModel = new ByteSlotsReport();
    CommandFlagsReport modeModel = new CommandFlagsReport();
    ModeReport subModeModel = new ModeReport();
    ValueRangeReport sensorModel = new ValueRangeReport();
    OffsetByteReport userModel = new OffsetByteReport();
    ValidityState configModel = new ValidityState();
    PairBitsReport deviceInfoModel = new PairBitsReport();
    TwoBitReport motorModel = new TwoBitReport();
    MixedFlagsReport heatModel = new MixedFlagsReport();
    SleepStats airbagModel = new SleepStats();
    CounterReport settingsModel = new CounterReport();
    DeviceStatus positionModel = new DeviceStatus();
    StateReport dataModel = new StateReport();
    BitFlagsReport historyModel = new BitFlagsReport();
    TimeValue stateModel = new TimeValue();
    ConnectionState extraModel = new ConnectionState();
    /**
     * connection starts as null, and resetModels neither sets nor clears it.
     */
    DeviceCallback connection;

    /**
     * Passing null here makes the next getInstance call build a fresh holder with new default
     * models.
     */
    public static void setInstance(MassageModelHolder instance) {
        MassageModelHolder.instance = instance;
    }

    public static MassageModelHolder getInstance() {
        if (instance == null) instance = new MassageModelHolder();
        return instance;
    }

    /**
     * Setters store the given reference without checking it; resetModels will later call reset on
     * whatever was stored.
     */
    public void setDeviceInfoModel(PairBitsReport deviceInfoModel) {
        this.deviceInfoModel = deviceInfoModel;
    }

    public void setSubModeModel(ModeReport subModeModel) {
        this.subModeModel = subModeModel;
    }

    public void setStrengthModel(LevelBitsReport strengthModel) {
        this.strengthModel = strengthModel;
    }

    public void setDataModel(StateReport dataModel) {
        this.dataModel = dataModel;
    }

    public void setSensorModel(ValueRangeReport sensorModel) {
        this.sensorModel = sensorModel;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserModel(OffsetByteReport userModel) {
        this.userModel = userModel;
    }

    public void setSettingsModel(CounterReport settingsModel) {
        this.settingsModel = settingsModel;
    }

    public void setConnection(DeviceCallback connection) {
        this.connection = connection;
    }

    public void setMotorModel(TwoBitReport motorModel) {
        this.motorModel = motorModel;
    }

    public void setHeatModel(MixedFlagsReport heatModel) {
        this.heatModel = heatModel;
    }

    public void setPositionModel(DeviceStatus positionModel) {
        this.positionModel = positionModel;
    }

    public void setAirbagModel(SleepStats airbagModel) {
        this.airbagModel = airbagModel;
    }

    public void setStatusModel(AlertState statusModel) {
        this.statusModel = statusModel;
    }

    public void setExtraModel(ConnectionState extraModel) {
        this.extraModel = extraModel;
    }

    public void setConfigModel(ValidityState configModel) {
        this.configModel = configModel;
    }

    public void setStateModel(TimeValue stateModel) {
        this.stateModel = stateModel;
    }

    public void setTimeModel(ActivityState timeModel) {
        this.timeModel = timeModel;
    }

    /**
     * 重置所有数据模型
     */
    public void resetModels() {
        // All nineteen models are reset in field order; a model that a setter replaced with null
        // throws here, and the resets after it are skipped.
        statusModel.reset();
        timeModel.reset();
        strengthModel.reset();
        massageModel.reset();
        modeModel.reset();
        subModeModel.reset();
        sensorModel.reset();
        userModel.reset();
        configModel.reset();
        deviceInfoModel.reset();
        motorModel.reset();
        heatModel.reset();
        airbagModel.reset();
        settingsModel.reset();
        positionModel.reset();
        dataModel.reset();
        historyModel.reset();
        stateModel.reset();
        extraModel.reset();
    }

    public BitFlagsReport getHistoryModel() {
        return historyModel;
    }

    public ByteSlotsReport getMassageModel() {
        return massageModel;
    }

    public CommandFlagsReport getModeModel() {
        return modeModel;
    }

    public PairBitsReport getDeviceInfoModel() {
        return deviceInfoModel;
    }

    public ModeReport getSubModeModel() {
        return subModeModel;
    }

    public LevelBitsReport getStrengthModel() {
        return strengthModel;
    }

    public StateReport getDataModel() {
        return dataModel;
    }

    public ValueRangeReport getSensorModel() {
        return sensorModel;
    }

    public int getStatus() {
        return status;
    }

    public OffsetByteReport getUserModel() {
        return userModel;
    }

    /**
     * updateSession tests countSix, countFour, countOne, countTwo and countThree on this object to
     * choose a secondary sub-mode.
     */
    public CounterReport getSettingsModel() {
        return settingsModel;
    }

    public DeviceCallback getConnection() {
        return connection;
    }

    public TwoBitReport getMotorModel() {
        return motorModel;
    }

    public MixedFlagsReport getHeatModel() {
        return heatModel;
    }

    public DeviceStatus getPositionModel() {
        return positionModel;
    }

    /**
     * updateSession takes the strength from getSleepScore and picks primary or tertiary mode from
     * getLastCode in the ranges 1 to 50 and 61 to 105.
     */
    public SleepStats getAirbagModel() {
        return airbagModel;
    }

    /**
     * canSend, sendCommand and updateSession all read isAlarmOn and isMonitoring from this object,
     * so replacing it changes both the send checks and session tracking.
     */
    public AlertState getStatusModel() {
        return statusModel;
    }

    public ConnectionState getExtraModel() {
        return extraModel;
    }

    public ValidityState getConfigModel() {
        return configModel;
    }

    /**
     * updateSession turns getMinutes() * 60 + getSeconds() into seconds, so 2 minutes 3 seconds
     * becomes 123.
     */
    public TimeValue getStateModel() {
        return stateModel;
    }

    public ActivityState getTimeModel() {
        return timeModel;
    }

    public void setHistoryModel(BitFlagsReport historyModel) {
        this.historyModel = historyModel;
    }

    public void setMassageModel(ByteSlotsReport massageModel) {
        this.massageModel = massageModel;
    }

    public void setModeModel(CommandFlagsReport modeModel) {
        this.modeModel = modeModel;
    }
}
