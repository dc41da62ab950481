/*
 * Tracks a massage session from the reports in MassageModelHolder passed to updateSession. The
 * call that sees the alarm turn on only fixes the session type. Later calls, while monitoring, add
 * small drops in the reported minutes and seconds to massageTime and classify the current mode and
 * sub-mode. A report whose mode or sub-mode conflicts with the recorded one makes the call return
 * after finishUpdate, before logging. reset restores every field to its default and clears
 * CommandManager's commands.
 */
package com.dornelio.tool.zhihuashi.ble;

import com.dornelio.tool.zhihuashi.ble.command.CommandManager;
import com.dornelio.tool.zhihuashi.connect.BleController;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 获取按摩记录
 */
public class MassageSessionTracker {

    // 按摩类型
    public static int UNSET = -1; //非开启/关闭
    /**
     * updateSession picks TYPE_AUTO when BleController reports isNewModel, and TYPE_MANUAL
     * otherwise.
     */
    public static int TYPE_MANUAL = 1; //手动
    public static int TYPE_AUTO = 2; //自动
    // 模式
    public static int MODE_PRIMARY = 1;  //一级
    /**
     * MODE_SECONDARY covers sub-modes 200 to 210, chosen from the settings counters, and
     * MODE_QUATERNARY covers only sub-mode 300.
     */
    public static int MODE_SECONDARY = 2; //二级
    public static int MODE_TERTIARY = 3; //三级
    public static int MODE_QUATERNARY = 4; //四级

    private static MassageSessionTracker instance;

    private int strength = 0; //当前设置的力度等级。
    private int massageType = UNSET; //非手动或自动
    private int mode = UNSET; //默认无模式
    /**
     * subMode is 0 for none, the raw last code for primary (1 to 50) and tertiary (61 to 105)
     * modes, 200 to 210 for secondary, or 300.
     */
    private int subMode = 0; //子模式
    private int massageTime; //当前设置模式的已经累计按摩秒数
    private long massageStartTime = 0;  //按摩开始时间（秒）
    /**
     * lastTime is the previous reported time in seconds (minutes * 60 + seconds), compared with
     * the new one on each monitoring update.
     */
    private int lastTime = 0;


    private boolean isBlocked(int triple, int tertiary) {
        // A mode already set that differs from the candidate blocks it; failing that, a sub-mode
        // already set that is neither 300 nor the candidate blocks it. With mode 1 and sub-mode 5,
        // last code 7 is blocked and code 5 passes.
        if (mode != UNSET && mode != triple) {
            return true; // blocked due to triple
        } else if (subMode != 0 && subMode != 300 && subMode != tertiary) {
            return true; // blocked due to tertiary
        }
        return false;
    }

    public static MassageSessionTracker getInstance() {
        if (instance == null) {
            instance = new MassageSessionTracker();
        }
        return instance;
    }

    /**
     * 按摩模式时长统计
     */
    public void updateSession(MassageModelHolder model) {
        // massageType == UNSET  ：开关时开启的状态
        if (model.getStatusModel().isAlarmOn() && massageType == UNSET) { //此状态表示开启了按摩
            //获取是手动还是自动打开按摩仪
            if (BleController.getInstance().isNewModel()) {
                // This call only sets the type; counting time and choosing a mode start on a later
                // call.
                massageType = TYPE_AUTO;
            } else {
                massageType = TYPE_MANUAL;
            }

            // 关闭了开关且开始时间不为0
        } else if (!model.getStatusModel().isAlarmOn() && massageStartTime != 0) {
            finishUpdate();
        } else if (model.getStatusModel().isAlarmOn() && model.getStatusModel().isMonitoring() && massageType != UNSET) {
            // Only drops under 10 seconds are added. A previous 125 and a new 2:03 (123) add 2, a
            // drop from 600 to 30 adds nothing, and a rise only moves lastTime. The first
            // monitoring call, with lastTime 0, just records the time.
            if (lastTime > model.getStateModel().getMinutes() * 60 + model.getStateModel().getSeconds()) {
                if (lastTime - (model.getStateModel().getMinutes() * 60 + model.getStateModel().getSeconds()) < 10) {
                    massageTime += lastTime - (model.getStateModel().getMinutes() * 60 + model.getStateModel().getSeconds());
                }
                lastTime = model.getStateModel().getMinutes() * 60 + model.getStateModel().getSeconds();
            } else {
                lastTime = model.getStateModel().getMinutes() * 60 + model.getStateModel().getSeconds();
            }

            strength = model.getAirbagModel().getSleepScore();
            // 一级模式   0x0001~ 0x0032（1~50）
            if (model.getAirbagModel().getLastCode() >= 1 && model.getAirbagModel().getLastCode() <= 50) {
                // The first match wins: last-code ranges come before every settings counter, and
                // countFour > 0 comes before the countOne/countTwo pairs. With countOne 1 and
                // countTwo 2, sub-mode 209 is chosen before 203 or 200 are tested.
                if (isBlocked(MODE_PRIMARY, model.getAirbagModel().getLastCode())) {
                    finishUpdate(); // 重置数据
                    return;
                }
                mode = MODE_PRIMARY;
                subMode = model.getAirbagModel().getLastCode();
                // 三级模式（61~105）
            } else if (model.getAirbagModel().getLastCode() >= 61 && model.getAirbagModel().getLastCode() <= 105) {
                if (isBlocked(MODE_TERTIARY, model.getAirbagModel().getLastCode())) {
                    finishUpdate(); // 重置数据
                    return;
                }
                mode = MODE_TERTIARY;
                subMode = model.getAirbagModel().getLastCode();
                // 二级模式
            } else if (model.getSettingsModel().getCountSix() == 1) {
                if (isBlocked(MODE_SECONDARY, 207)) {
                    finishUpdate(); // 重置数据
                    return;
                }
                mode = MODE_SECONDARY;
                subMode = 207;
            } else if (model.getSettingsModel().getCountSix() == 2) {
                if (isBlocked(MODE_SECONDARY, 208)) {
                    finishUpdate(); // 重置数据
                    return;
                }
                mode = MODE_SECONDARY;
                subMode = 208;
            } else if (model.getSettingsModel().getCountFour() > 0) {
                if (isBlocked(MODE_SECONDARY, 206)) {
                    finishUpdate(); // 重置数据
                    return;
                }
                mode = MODE_SECONDARY;
                subMode = 206;
            } else if (model.getSettingsModel().getCountOne() == 1 && model.getSettingsModel().getCountTwo() == 2) {
                if (isBlocked(MODE_SECONDARY, 209)) {
                    finishUpdate(); // 重置数据
                    return;
                }
                mode = MODE_SECONDARY;
                subMode = 209;
            } else if (model.getSettingsModel().getCountOne() == 2 && model.getSettingsModel().getCountTwo() == 2){
                if (isBlocked(MODE_SECONDARY, 210)) {
                    finishUpdate(); // 重置数据
                    return;
                }
                mode = MODE_SECONDARY;
                subMode = 210;
            } else if (model.getSettingsModel().getCountTwo() == 1) {
                if (isBlocked(MODE_SECONDARY, 202)) {
                    finishUpdate(); // 重置数据
                    return;
                }
                mode = MODE_SECONDARY;
                subMode = 202;
            } else if (model.getSettingsModel().getCountTwo() == 2) {
                if (isBlocked(MODE_SECONDARY, 203)) {
                    finishUpdate(); // 重置数据
                    return;
                }
                mode = MODE_SECONDARY;
                subMode = 203;
            } else if (model.getSettingsModel().getCountOne() == 1) {
                if (isBlocked(MODE_SECONDARY, 200)) {
                    finishUpdate(); // 重置数据
                    return;
                }
                mode = MODE_SECONDARY;
                subMode = 200;
            } else if (model.getSettingsModel().getCountOne() == 2) {
                if (isBlocked(MODE_SECONDARY, 201)) {
                    finishUpdate(); // 重置数据
                    return;
                }
                mode = MODE_SECONDARY;
                subMode = 201;
            } else if (model.getSettingsModel().getCountThree() == 1) {
                if (isBlocked(MODE_SECONDARY, 204)) {
                    finishUpdate(); // 重置数据
                    return;
                }
                mode = MODE_SECONDARY;
                subMode = 204;
            } else if (model.getSettingsModel().getCountThree() == 2) {
                if (isBlocked(MODE_SECONDARY, 205)) {
                    finishUpdate(); // 重置数据
                    return;
                }
                mode = MODE_SECONDARY;
                subMode = 205;
                //四级模式
            } else if (model.getStateModel().getMinutes() != 0 || model.getStateModel().getSeconds() != 0) {
                // The quaternary mode needs only a non-zero reported time; when the time is also
                // zero, the final else ends the call before logging.
                if (isBlocked(MODE_QUATERNARY, 300)) {
                    finishUpdate(); // 重置数据
                    return;
                }
                mode = MODE_QUATERNARY;
                subMode = 300;
            } else {
                finishUpdate(); // 重置数据
                return;
            }


            KLog.i("上传测试", "数据=" + "massageStrength=" + strength + ";massageType=" + massageType
                    + ";massageMode=" + mode + ";massageSubMode=" + subMode +
                    ";massageTime=" + massageTime + ";massageStartTime=" + massageStartTime + ";lastTime=" + lastTime);

            //设置开始时间
            if (massageStartTime == 0 && massageTime > 0) {
                // The start time is stamped once, on the first update where massageTime is above
                // 0, and dividing by 1000 gives whole seconds.
                massageStartTime = System.currentTimeMillis() / 1000; // millis/sec
                KLog.i("测试", "设置时间:" + massageStartTime + ":" + System.currentTimeMillis());
            }
        }

    }

    public void reset() {
        strength = 0;
        massageType = UNSET;
        mode = UNSET;

        subMode = 0;
        massageTime = 0;
        massageStartTime = 0;
        lastTime = 0;

        // Clearing CommandManager's commands means reset affects more than this tracker's own
        // fields.
        CommandManager.getInstance().clearCommands();
    }

    public int getMassageTime() {
        return massageTime;
    }

    /**
     * This overwrites the counted seconds, and later updates add onto the new value.
     */
    public void setMassageTime(int massageTime) {
        this.massageTime = massageTime;
    }

    public void finishUpdate() {

    }

}
