/*
 * Builds byte frames for the chair and passes each to BleController.sendData. sendCommand and
 * canSend first check for a connected device and read the alarm and monitoring flags from
 * MassageModelHolder's status model. Every builder sums the bytes from index 1 up to the
 * second-to-last into one wrapping byte, which it stores at the second-to-last index. Each builder
 * also ends with byte 126 at both ends. sendCommand, sendFrame and sendDataBlock run the frame
 * through ByteUtils.escapeFrame before restoring those end bytes, while buildFrame and
 * buildStatusFrame send it unescaped.
 */
package com.dornelio.tool.zhihuashi.ble;

import android.os.Handler;

import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.ByteUtils;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;
import com.dornelio.tool.zhihuashi.connect.HexUtils;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 1.组装命令码
 * 2.调用下发方式  （设定数据下发，写入字节数据到蓝牙并将结果返回。）
 */
public class MassageCommandSender {
    private static MassageCommandSender instance;
    /**
     * new Handler() binds to the Looper of the thread that builds the singleton, so the first
     * getInstance call must run on a thread that has a Looper, or construction throws.
     */
    Handler handler = new Handler();
    int counter = 0;
    boolean running;

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
        }
    };


    public static MassageCommandSender getInstance() {
        if (instance == null) {
            instance = new MassageCommandSender();
        }
        return instance;
    }


    /**
     * 是否能给蓝牙设备发送命令
     */
    public boolean canSend() {
        // These are the same three checks as sendCommand but without its exemptions for POWER and
        // PAUSE; each failure shows a toast and returns false.
        if (BleController.getInstance().getDevice() == null) {
            ToastUtils.showShortSafe("请先连接按摩椅");
            return false;
        }
        if (!MassageModelHolder.getInstance().getStatusModel().isAlarmOn()) {
            ToastUtils.showShortSafe("按摩椅未启动");
            return false;
        }
        if (!MassageModelHolder.getInstance().getStatusModel().isMonitoring()) {
            ToastUtils.showShortSafe("按摩椅已暂停");
            return false;
        }
        return true;
    }

    public boolean isConnected() {
        return BleController.getInstance().getDevice() != null;
    }

    public void sendProgram(byte program) {
        sendSimpleCommand(program);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 发送简单命令，只需要命令码即可
     *
     * @param command 命令码的数据域
     */
    public void sendSimpleCommand(byte command) {
        sendCommand(command, (byte) 0x00);
    }

    /**
     * 发送命令码及参数：组帧、计算校验和、转义后下发
     */
    public synchronized void sendCommand(byte command, byte param) {
        if (BleController.getInstance().getDevice() == null) {
            ToastUtils.showShortSafe("请先连接按摩椅");
            return;
        }
        // POWER skips the alarm check, and POWER or PAUSE skip the monitoring check, so these
        // commands still go out while the chair is off or paused.
        if (!MassageModelHolder.getInstance().getStatusModel().isAlarmOn() && command != CommandCodes.POWER) {
            ToastUtils.showShortSafe("按摩椅未启动");
            return;
        }
        if (!MassageModelHolder.getInstance().getStatusModel().isMonitoring() && command != CommandCodes.POWER && command != CommandCodes.PAUSE) {
            ToastUtils.showShortSafe("按摩椅已暂停");
            return;
        }
        // The 8 header bytes plus the 10 body bytes fill the 18-byte cmd exactly; cmd[16] receives
        // the checksum and cmd[17] stays 0 until it becomes the end byte.
        byte[] headData = new byte[]{126, 0, 1, 50, 0, 0, 3, -1};//数据头
        byte[] bodyData = new byte[10];
        bodyData[0] = 8;
        bodyData[1] = 16;
        bodyData[4] = command;
        bodyData[7] = param;

        byte[] cmd = new byte[18];
        System.arraycopy(headData, 0, cmd, 0, headData.length);
        System.arraycopy(bodyData, 0, cmd, headData.length, bodyData.length);

        byte sum = 0;
        // The loop adds indices 1 to 15. Header bytes 1 to 7 add 53 and body bytes 8 and 16 add
        // 24, so sum = 77 + command + param, wrapped to a byte: command 16 with param 0 gives 93.
        for (int i = 1; i < cmd.length - 2; ++i) {
            sum += cmd[i];
        }
        cmd[cmd.length - 2] = sum;
        // cmd[0] is zeroed before escaping, and both ends are set to 126 only on the escaped copy.
        cmd[0] = 0;
        byte[] frame = ByteUtils.escapeFrame(cmd, false);
        if (frame != null) {
            frame[0] = 126;
            frame[frame.length - 1] = 126;
            HexUtils.bytesToHex(frame);
            BleController.getInstance().sendData(frame);
        }
    }

    /**
     * 组装组位数据帧并计算校验和
     */
    public synchronized void buildStatusFrame(byte[] pos) {
        // pos needs at least two bytes, and pos[1] goes before pos[0]. The checksum at index 13 is
        // 57 + pos[1] + pos[0], wrapped to a byte.
        byte[] frame = new byte[]{126, 0, 1, 50, 0, 0, 2, -1, 5, pos[1], pos[0], 0, 0, 0, 126};
        byte sum = 0;
        int checksumIndex = frame.length - 2;
        for (int i = 1; i < checksumIndex; ++i) {
            sum += frame[i];
        }
        frame[checksumIndex] = sum;
        BleController.getInstance().sendData(frame);
    }

    /**
     * @param command command.size=2, command[0]是结束码，command[1]是命令码
     *                 组装4位字节数据的帧(没有转义)
     */
    public synchronized void buildFrame(byte[] command) {
        byte[] cmd;
        // The timeout is started before the code is checked, so an unlisted code can schedule
        // timeoutTask yet send nothing.
        if (command[0] == 15 && command[1] != 30) {
            startTimeout();
        }
        // Codes 16, 17, 18 and 30 give 14-byte frames with length byte 4 and index 11 set to 2, 1,
        // 0 and 1; their checksum at index 12 is 56 + command[1] + command[0] + that byte. Code 21
        // gives a 15-byte frame with length byte 5.
        if (command[1] == 17) {
            cmd = new byte[]{126, 0, 1, 50, 0, 0, 2, -1, 4, command[1], command[0], 1, 0, 126};
        } else if (command[1] == 16) {
            cmd = new byte[]{126, 0, 1, 50, 0, 0, 2, -1, 4, command[1], command[0], 2, 0, 126};
        } else if (command[1] == 18) {
            cmd = new byte[]{126, 0, 1, 50, 0, 0, 2, -1, 4, command[1], command[0], 0, 0, 126};
        } else if (command[1] == 21) {
            cmd = new byte[]{126, 0, 1, 50, 0, 0, 2, -1, 5, command[1], command[0], 0, 0, 0, 126};
        } else if (command[1] == 30) {
            cmd = new byte[]{126, 0, 1, 50, 0, 0, 2, -1, 4, command[1], command[0], 1, 0, 126};
        } else {
            return;
        }
        byte sum = 0;
        int checksumIndex = cmd.length - 2;
        for (int i = 1; i < checksumIndex; ++i) {
            sum += cmd[i];
        }
        cmd[checksumIndex] = sum;
        BleController.getInstance().sendData(cmd);
    }

    /**
     * 组装带数据体的命令帧并转义
     */
    public synchronized void sendFrame(byte[] command, byte[] mode) {
        if (command[0] == 15) {
            startTimeout();
        }
        byte v[] = new byte[]{0, 0, 1, 50, 0, 0, 2, -1, -124, command[1], command[0]};
        // The extra 14 bytes hold v's 11, a 1, the checksum and the end byte: a 4-byte mode gives
        // 18 bytes, with mode at 11 to 14, the 1 at 15 and the checksum at 16.
        int len = mode.length + 11 + 3;
        byte[] cmd = new byte[len];
        System.arraycopy(v, 0, cmd, 0, v.length);
        System.arraycopy(mode, 0, cmd, 11, mode.length);
        cmd[len - 3] = 1;
        byte sum = 0;
        int checksumIndex = cmd.length - 2;
        for (int i = 1; i < checksumIndex; ++i) {
            sum += cmd[i];
        }
        cmd[checksumIndex] = sum;
        byte[] frame = ByteUtils.escapeFrame(cmd, false);
        frame[0] = 126;
        frame[frame.length - 1] = 126;
        BleController.getInstance().sendData(frame);
    }

    public void setRunning(boolean running) {
        this.running = running;
        if (!running) {
            // false sends STOP_RUNNING through sendSimpleCommand, where the connection and status
            // checks can still drop it; true only stores the flag.
            sendSimpleCommand(CommandCodes.STOP_RUNNING);
        }
    }

    /**
     * 取消超时任务
     */
    public void cancelTimeout() {
        counter = 0;
        handler.removeCallbacks(timeoutTask);
    }

    public void sendPendingCommand() {
        if (isRunning()) {
            sendSimpleCommand(CommandCodes.KEEP_RUNNING);
        }
    }

    /**
     * Each call posts another run after 5000 ms; cancelTimeout removes all pending posts of
     * timeoutTask and zeroes counter.
     */
    public void startTimeout() {
        handler.postDelayed(timeoutTask, 5000);
    }

    // 组装分包数据帧：包序号(count / 128 - 1)与数据
    public void sendDataBlock(byte[] command, byte[] time, int count) {
        if (command[0] == 15) {
            startTimeout();
        }
        byte v[] = new byte[]{0, 0, 1, 50, 0, 0, 2, -1, -125, command[1], command[0]};
        // The block index uses integer division and is written little-endian: count 256 gives 1,
        // stored as 1, 0, 0, 0, while any count from 0 to 127 gives -1 in all four bytes.
        int data = (count / 128 - 1);
        byte[] number = new byte[4];
        number[0] = (byte) (data & 0xFF);
        number[1] = (byte) ((data >> 8) & 0xFF);
        number[2] = (byte) ((data >> 16) & 0xFF);
        number[3] = (byte) ((data >> 24) & 0xFF);
        // The index goes at 11 to 14 and time from 15, followed by the checksum and the end byte,
        // and v[8] becomes 7 + time.length. A 3-byte time gives len 20, v[8] 10 and the checksum
        // at 18.
        int len = time.length + 11 + 2 + 4;
        byte[] cmd = new byte[len];
        v[8] = (byte) (7 + time.length);
        System.arraycopy(v, 0, cmd, 0, v.length);
        System.arraycopy(number, 0, cmd, 11, number.length);
        System.arraycopy(time, 0, cmd, 15, time.length);

        byte sum = 0;
        int checksumIndex = cmd.length - 2;
        for (int i = 1; i < checksumIndex; ++i) {
            sum += cmd[i];
        }
        cmd[len - 2] = sum;
        byte[] frame = ByteUtils.escapeFrame(cmd, false);
        frame[0] = 126;
        frame[frame.length - 1] = 126;
        BleController.getInstance().sendData(frame);
    }
}
