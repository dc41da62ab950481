/*
 * Holds one shared, in-memory list of BleCommand objects. addCommand accepts a command only while
 * a massage session is running, and getCommandsJson serializes whatever has been collected.
 * clearCommands or setCommands reset or replace the list.
 */
package com.dornelio.tool.zhihuashi.ble.command;

import com.dornelio.tool.zhihuashi.ble.MassageSessionTracker;
import com.dornelio.tool.zhihuashi.connect.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

public class CommandManager {
    /**
     * Created lazily on the first getInstance call, and the same list is reused after that.
     */
    private static CommandManager instance;
    public List<BleCommand> commands = new ArrayList();

    public static CommandManager getInstance() {
        if (instance == null) {
            instance = new CommandManager();
        }
        return instance;
    }

    public void addCommand(BleCommand bleCommand) {
        KLog.i("测试指令", "key=" + bleCommand.getKey() + ";value=" + bleCommand.getValue());
        // Commands are kept only while getMassageTime() is positive and the key is 2, 6, 11–61 or
        // 80–130. Anything else is logged but dropped without notice: for example, key 70, or any
        // key while the massage time is 0.
        if (MassageSessionTracker.getInstance().getMassageTime() > 0 && (bleCommand.getKey() == 2 || bleCommand.getKey() == 6 || ((bleCommand.getKey() >= 11 && bleCommand.getKey() <= 61) || (bleCommand.getKey() >= 80 && bleCommand.getKey() <= 130)))) {
            this.commands.add(bleCommand);
        }
    }

    public void clearCommands() {
        this.commands.clear();
    }

    public List<BleCommand> getCommands() {
        return this.commands;
    }

    public String getCommandsJson() {
        // An empty list gives an empty string rather than "[]", so callers can test for nothing to
        // send.
        return this.commands.size() == 0 ? "" : GsonUtils.getGson().toJson(this.commands);
    }

    public void setCommands(List<BleCommand> list) {
        this.commands = list;
    }
}
