package com.dornelio.tool.zhihuashi.ble;

/**
 * ProgramStore's name for MassageCommandSender: CommandSender.getInstance() is the same sender.
 */
public class CommandSender extends MassageCommandSender {
}
