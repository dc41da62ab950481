/*
 * Holds the byte values that make up device commands: the command code sent as the first byte of
 * sendCommand, and the parameter values sent with it. Codes fall in groups by range: 0x01 to 0x08,
 * 0x10 to 0x1E, 0x20 to 0x2E, 0x31, 57 to 60 and 0x50 to 0x5B. Many names are aliases that
 * evaluate to another constant, so one command can be reached under several names.
 */
package com.dornelio.tool.zhihuashi.connect;

/**
 * 命令码：sendCommand(命令, 参数) 的第一个字节，以及几个参数值。
 * Values tied to the literal codes the screens send beside them (57 定点, 59 全身, 0x96 + n programs) follow those;
 * names that play the same role share a value; the rest are distinct.
 */
public class CommandCodes {
    // 参数值
    public static final byte VALUE_ON = 1;
    /**
     * Parameter values share numbers freely: VALUE_ON, LEVEL_1, CMD_MASSAGE_MODE_M1_T and
     * WIDTH_WIDE are all 1. A byte alone does not say which name was meant; its meaning comes from
     * the command it is sent with.
     */
    public static final byte LEVEL_1 = 1;
    public static final byte LEVEL_2 = 2;
    /**
     * CMD_ROLL_IMMEDIATE sits among the parameter values and is the same byte as
     * CMD_MASSAGE_MODE_M3_T and WIDTH_NARROW.
     */
    public static final byte CMD_ROLL_IMMEDIATE = 3;
    public static final byte LEVEL_4 = 4;
    public static final byte CMD_MASSAGE_MODE_L2 = 5;
    public static final byte CMD_MASSAGE_MODE_L3 = 6;
    public static final byte CMD_MASSAGE_MODE_M1_T = 1;
    public static final byte CMD_MASSAGE_MODE_M2_T = 2;
    public static final byte CMD_MASSAGE_MODE_M3_T = 3;
    public static final byte CMD_MASSAGE_MODE_M4_T = 4;
    public static final byte CMD_MASSAGE_MODE_M5_T = 5;
    public static final byte CMD_MASSAGE_MODE_M6_T = 6;
    public static final byte CMD_MASSAGE_MODE_M7_T = 7;
    public static final byte WIDTH_WIDE = 1;
    public static final byte WIDTH_MEDIUM = 2;
    public static final byte WIDTH_NARROW = 3;

    // 命令
    public static final byte POWER = 0x01;
    public static final byte PAUSE = 0x02;
    public static final byte START = 0x03;
    public static final byte STOP = 0x04;
    public static final byte RESET = 0x05;
    public static final byte QUERY = 0x06;
    /**
     * The FIRST to FIFTH names alias the codes above, so changing START also changes FIRST_ACTION.
     * They are compile-time constants, so classes that use them must be recompiled to see a
     * change.
     */
    public static final byte FIRST_ACTION = START;
    public static final byte SECOND_ACTION = STOP;
    public static final byte THIRD_ACTION = RESET;
    public static final byte FOURTH_ACTION = PAUSE;
    public static final byte FIFTH_ACTION = POWER;
    public static final byte KEEP_RUNNING = 0x07;
    public static final byte STOP_RUNNING = 0x08;
    public static final byte POSITION_UP = 0x10;
    public static final byte POSITION_DOWN = 0x11;
    public static final byte POSITION_CONFIRM = 0x12;
    public static final byte POSITION_REDETECT = 0x13;
    public static final byte BACK_ANGLE_UP = 0x14;
    public static final byte BACK_ANGLE_DOWN = 0x15;
    public static final byte LEG_ANGLE_UP = 0x16;
    public static final byte LEG_ANGLE_DOWN = 0x17;
    public static final byte MOVE_HOLD = 0x18;
    public static final byte TIME_SWITCH = 0x19;
    public static final byte LINKAGE_SWITCH = 0x1A;
    public static final byte MUTE_SWITCH = 0x1B;
    public static final byte POSTURE_RESET = 0x1C;
    public static final byte QUICK_TOGGLE = 0x1D;
    public static final byte EXTRA_TOGGLE = 0x1E;
    public static final byte AUTO_PROGRAM = 0x20;
    public static final byte PROGRAM = AUTO_PROGRAM;
    public static final byte ARCHIVE_LEVEL_UP = 0x21;
    public static final byte ARCHIVE_LEVEL_DOWN = 0x22;
    public static final byte DAY_TIME_UP = 0x23;
    public static final byte DAY_TIME_DOWN = 0x24;
    public static final byte THIRD_LEVEL_UP = 0x25;
    public static final byte THIRD_LEVEL_DOWN = 0x26;
    public static final byte LEVEL_UP = 0x28;
    public static final byte LEVEL_DOWN = 0x29;
    public static final byte SENSOR_UP = 0x2A;
    public static final byte SENSOR_DOWN = 0x2B;
    public static final byte SET_TIME = 0x2C;
    public static final byte CMD_HEATING = 0x2D;
    public static final byte SET_HEATOPEN = CMD_HEATING;
    public static final byte SET_ROLLOPEN = 0x2E;
    public static final byte CMD_HAND_WIDTH = 0x31;
    public static final byte WIDTH = CMD_HAND_WIDTH;
    public static final byte SET_ZHANKUAN = CMD_HAND_WIDTH;
    /**
     * From here some codes are written in decimal: 57 to 60 are 0x39 to 0x3C. So SET_QUANSHEN (59)
     * is not CMD_BODY_PART_HAND (0x59, which is 89).
     */
    public static final byte FIXED_POINT = 57;
    public static final byte ALTERNATE_ACTION = FIXED_POINT;
    public static final byte CMD_MANUAL_BODY_PART = 58;
    public static final byte SET_BUS = CMD_MANUAL_BODY_PART;
    public static final byte PARTIAL = CMD_MANUAL_BODY_PART;
    public static final byte SET_QUANSHEN = 59;
    public static final byte WHOLE_BODY = 60;
    public static final byte SET_60BUS = WHOLE_BODY;
    /**
     * Every value fits a signed byte; the largest is 0x5B, which is 91. A new code of 0x80 or more
     * would need an explicit (byte) cast and would be stored as a negative number.
     */
    public static final byte CMD_MASSAGE_MODE = 0x50;
    public static final byte CMD_MASSAGE_MODE_M1 = 0x51;
    public static final byte CMD_BODY_PART_SHOULDER = 0x58;
    public static final byte CMD_BODY_PART_HAND = 0x59;
    public static final byte CMD_BODY_PART_BUTTOCK = 0x5A;
    public static final byte CMD_BODY_PART_FOOT = 0x5B;
}
