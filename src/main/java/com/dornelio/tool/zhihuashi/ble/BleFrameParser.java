/*
 * Reassembles device frames delimited by the byte 126 (0x7E) from BLE notification chunks, checks
 * them, and decodes status frames into the shared MassageModelHolder models. onDataReceived
 * appends each chunk to buffer up to the next delimiter, keeps the rest as remainder, and passes a
 * closed buffer to verifyFrame, which rejects short or repeated frames, unescapes and checksums
 * the buffer, and stores the result in frame. dispatchFrame then picks a handler from two header
 * bytes, parses only the "0001" type via parseFrame, clears frame and notifies BleController's
 * listener. All state lives in fields of the single instance, and only onDataReceived takes the
 * instance lock.
 */
package com.dornelio.tool.zhihuashi.ble;

import com.dornelio.tool.zhihuashi.connect.BleController;
import com.dornelio.tool.zhihuashi.connect.ByteUtils;
import com.dornelio.tool.zhihuashi.connect.HexUtils;

public class BleFrameParser {

    // 全局单例实例
    private static final BleFrameParser INSTANCE = new BleFrameParser();
    byte[] lastReceived; // 上次接收缓存（用于去重）
    byte[] buffer; // 数据接收缓存区
    byte[] remainder; // 剩余字节缓存
    MassageSessionTracker protocol; // 协议管理器
    int frameLength = 0; // 当前帧长度
    private byte[] frame; // 最终确认的帧数据
    /**
     * Holds the raw, still-escaped bytes of the last accepted frame, so verifyFrame compares
     * incoming buffers in that same escaped form.
     */
    private byte[] previousFrame; // 上一帧缓存
    private String frameHex = ""; // 帧数据的Hex字符串格式
    /**
     * 协议常量定义
     */
    private static final int SHORT_FRAME_LENGTH = 36;
    /**
     * Checked against the buffer before unescaping; onDataReceived already drops closed buffers of
     * 49 bytes or fewer, so 50- and 51-byte buffers reach verifyFrame and fail here.
     */
    private static final int MIN_FRAME_LENGTH = 52;   // 最小帧长度
    private static final int CHECKSUM_OFFSET = 11;
    private BleFrameParser() {
        // 初始化协议管理器
        this.protocol = MassageSessionTracker.getInstance();
    }

    /**
     * 帧头检查
     * @return 第7字节不为10或第8字节为255时为true，仅此时继续校验
     */
    private boolean isInvalidFrame() {
        return buffer[7] != 10 || buffer[8] == (byte) 255;
    }

    /**
     * 获取单例实例
     */
    public static BleFrameParser getInstance() {
        return INSTANCE;
    }

    /**
     * 帧解析方法，逐字段写入各数据模型
     */
    private void parseFrame() {
        // Reads fixed offsets 14 through 54 of frame; a frame too short for an offset throws, and
        // the catch ends parsing there, leaving earlier models updated and updateSession not
        // called.
        try {
            //协议的一些字段控制
            byte stateByte = this.frame[14];
            MassageModelHolder.getInstance().getStatusModel().decode(stateByte);

            byte code = this.frame[15];
            MassageModelHolder.getInstance().getDataModel().decode(code);
            MassageModelHolder.getInstance().getSubModeModel().decode(code);
            byte Airbag = this.frame[18];
            MassageModelHolder.getInstance().getAirbagModel().decode(Airbag);
            // Byte 18 is used twice: the airbag model decodes it, and its unsigned value becomes
            // the minutes, with byte 19 as the seconds.
            MassageModelHolder.getInstance().getStateModel().setMinutes(Airbag & 0xFF);
            byte Airbag2 = this.frame[19];
            MassageModelHolder.getInstance().getStateModel().setSeconds(Airbag2 & 0xFF);
            byte current = this.frame[22];
            MassageModelHolder.getInstance().getAirbagModel().setMode(current);
            byte pulseHigh = this.frame[23];
            MassageModelHolder.getInstance().getAirbagModel().setDelay(pulseHigh);
            byte Pulse = this.frame[25];
            MassageModelHolder.getInstance().getAirbagModel().setStepCount(Pulse & 15);
            MassageModelHolder.getInstance().getHeatModel().setState(Pulse);
            byte status = this.frame[26];
            MassageModelHolder.getInstance().getAirbagModel().setSleepScore(status & 15);
            byte Strength = this.frame[27];
            MassageModelHolder.getInstance().getSettingsModel().decode(Strength);
            byte Intelligent = this.frame[28];
            MassageModelHolder.getInstance().getSettingsModel().applyCommand(Intelligent);
            // Byte 29 packs several fields: bits 0-1 give the deep time, valid is false exactly
            // when those bits equal 1, and bits 2-3 give the heat level. For 0x0D (1101b) the deep
            // time is 1, valid is false and the level is 3.
            byte flag = this.frame[29];
            MassageModelHolder.getInstance().getExtraModel().setCount(flag);
            MassageModelHolder.getInstance().getAirbagModel().setDeepTime(flag & 3);
            MassageModelHolder.getInstance().getAirbagModel().setValid((flag & 3) != 1);
            MassageModelHolder.getInstance().getHeatModel().setLevel((byte) (flag >> 2 & 3));
            MassageModelHolder.getInstance().getHeatModel().decodeLockAndActive(flag);
            byte nightflag = this.frame[30];
            MassageModelHolder.getInstance().getHeatModel().decode(nightflag);
            byte Posture = this.frame[33];
            MassageModelHolder.getInstance().getAirbagModel().setRestingTime(Posture);
            byte Airbagq8 = this.frame[34];
            MassageModelHolder.getInstance().getHistoryModel().decode(Airbagq8);
            byte Airbagqs8 = this.frame[35];
            MassageModelHolder.getInstance().getExtraModel().setFlagBits(Airbagqs8);
            byte Heat = this.frame[36];
            MassageModelHolder.getInstance().getDeviceInfoModel().decode(Heat);
            MassageModelHolder.getInstance().getMotorModel().decode(Heat);
            byte Zero = this.frame[37];
            MassageModelHolder.getInstance().getModeModel().decode(Zero);
            MassageModelHolder.getInstance().getUserModel().decode(Zero);
            MassageModelHolder.getInstance().getSensorModel().decode(Zero);
            MassageModelHolder.getInstance().getAirbagModel().setLastCode(Zero);
            byte ornot = this.frame[38];
            MassageModelHolder.getInstance().getTimeModel().decode(ornot);
            byte Airbag3 = this.frame[40];
            MassageModelHolder.getInstance().getStrengthModel().decode(Airbag3);
            MassageModelHolder.getInstance().getConfigModel().decode(Airbag3);
            byte byte1 = this.frame[41];
            MassageModelHolder.getInstance().getMassageModel().setSlot1((byte) (byte1 >> 4 & 15));
            MassageModelHolder.getInstance().getPositionModel().setFlags((byte) (byte1 & 1));
            byte byte2 = frame[42];
            MassageModelHolder.getInstance().getMotorModel().setOtherBits((byte) (byte2 & 3));
            MassageModelHolder.getInstance().getMotorModel().setEnabled((byte2 >> 3 & 1) == 1);
            // Byte 43 splits into bits 0-2 for slot 2 and bits 3-5 for slot 3; 0x2B (101011b)
            // gives slot 2 = 3 and slot 3 = 5.
            byte byte3 = frame[43];
            MassageModelHolder.getInstance().getMassageModel().setSlot2((byte) (byte3 & 7));
            MassageModelHolder.getInstance().getMassageModel().setSlot3((byte) (byte3 >> 3 & 7));
            byte byte4 = this.frame[44];
            MassageModelHolder.getInstance().getMassageModel().setSlot4((byte) (byte4 >> 3 & 7));
            byte byte5 = this.frame[45];
            MassageModelHolder.getInstance().getMassageModel().setSlot5((byte) (byte5 & 7));
            MassageModelHolder.getInstance().getMassageModel().setSlot6((byte) (byte5 >> 3 & 7));
            byte Adata = this.frame[46];
            // Signed arithmetic: a byte of 0xFF yields status 0, and 0x7F yields 128.
            MassageModelHolder.getInstance().setStatus(Adata + 1);
            byte Massage = this.frame[47];
            // New models take the position level from the low three bits of byte 47; older ones
            // take it below from the high nibble of byte 51.
            boolean isNewModel = BleController.getInstance()
                    .isNewModel();
            if (isNewModel) {
                MassageModelHolder.getInstance().getPositionModel().setLevel((byte) (Massage & 7));
            }
            MassageModelHolder.getInstance().getPositionModel().setMode((byte) (Massage >> 4 & 15));
            byte byte7 = this.frame[50];
            MassageModelHolder.getInstance().getPositionModel().setStatus(byte7);
            byte Dorsal = this.frame[51];
            isNewModel = BleController.getInstance().isNewModel();
            if (!isNewModel) {
                MassageModelHolder.getInstance().getPositionModel().setLevel((byte) (Dorsal >> 4 & 15));
            }
            byte byte6 = this.frame[53];
            MassageModelHolder.getInstance().getMotorModel().setExtraBits(byte6);
            byte Push = this.frame[54];
            MassageModelHolder.getInstance().getSettingsModel().setCodeByte(Push);
            // Reached only when every read above succeeded, so the tracker sees a fully updated
            // holder.
            this.protocol.updateSession(MassageModelHolder.getInstance());
        } catch (Exception e) {
        }

    }

    /**
     * 帧校验方法
     * @return 校验结果（true=通过）
     */
    public boolean verifyFrame() {
        String hex01;
        // Too-short and duplicate buffers are both dropped by resetting buffer and frameLength, so
        // the next chunk starts a new frame.
        if (this.buffer.length < MIN_FRAME_LENGTH) {
            hex01 = "\u63a5\u6536\u7684\u6570\u636e\u957f\u5ea6\u6709\u8bef" + this.buffer.length + ":" + HexUtils.toHex(this.buffer);
            this.frameLength = 0;
            this.buffer = null;
            return false;
        } else if (this.previousFrame != null && ByteUtils.arrayEquals(this.buffer, this.previousFrame)) {
            this.frameLength = 0;
            this.buffer = null;
            return false;
        } else {
            // Unescaping works on a clone so tmp keeps the raw bytes that become previousFrame
            // after a successful check.
            byte[] tmp = this.buffer.clone();
            this.buffer = ByteUtils.unescapeFrame(tmp);
            this.frameLength = this.buffer.length;
            // When this header test is false, the method returns false without touching buffer or
            // frameLength.
            if (this.isInvalidFrame()) {
                byte sum = 0;

                // The checksum is the byte-wrapped sum of indices 1 to length-3, compared with the
                // byte just before the closing delimiter; for a 56-byte frame, indices 1-53 are
                // summed and checked against index 54.
                for(int i = 1; i < this.frameLength - 2; ++i) {
                    sum = (byte)(sum + this.buffer[i]);
                }

                if (sum == this.buffer[this.frameLength - 2]) {
                    this.frame = this.buffer;
                    hex01 = HexUtils.toHex(this.frame);
                    this.frameHex = hex01;
                    byte[] temp = new byte[tmp.length];
                    this.previousFrame = temp;
                    System.arraycopy(tmp, 0, this.previousFrame, 0, this.previousFrame.length);
                } else {
                    hex01 = "\u57fa\u7840\u6821\u9a8c\u4f4d\u68c0\u6d4b\u5931\u8d25" + HexUtils.toHex(this.buffer);
                    this.buffer = null;
                    this.frameLength = 0;
                    return false;
                }

                this.frameLength = 0;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 数据分发方法（命令类型路由）
     */
    public void dispatchFrame() {
        // The key puts byte 10 before byte 9, so the two-byte field is read in the opposite order
        // to its position in the frame.
        String hex01 = HexUtils.bytesToHex(new byte[]{this.frame[10], this.frame[9]}, false);
        byte command = -1;
        // The hash match plus equals maps the key to a command: "0001" to 0, "0f00" to 1, anything
        // else to -1.
        switch(hex01.hashCode()) {
            case 1477633:
                if (hex01.equals("0001")) {
                    command = 0;
                }
                break;
            case 1529526:
                if (hex01.equals("0f00")) {
                    command = 1;
                }
        }

        // 仅"0001"类型的帧会被解析
        switch(command) {
            // Case 0 falls through into default, so after parsing, all frame types, including
            // "0f00" and unknown ones, clear frame and notify the listener.
            case 0:
                this.parseFrame();
            default:
                this.frame = null;
                BleController.getInstance().notifyListener();
        }
    }

    /**
     * 数据接收入口（原始字节流处理）
     * @param data 接收的原始字节流
     */
    public void onDataReceived(byte[] data) {
        synchronized (this) {
            if (data == null) return;

            // A zero-length chunk throws on the last-byte index and the catch drops it; any other
            // exception also discards the chunk part-way.
            try {
                // 去重检查
                if (this.lastReceived != null && ByteUtils.arrayEquals(this.lastReceived, data)) return;

                // 处理协议命令
                if (data[data.length - 1] == 126) {
                    // Triggered by any new chunk ending in 126, whether that byte opens or closes
                    // a frame.
                    MassageCommandSender.getInstance().sendPendingCommand();
                }

                this.lastReceived = data.clone();

                if (data.length > 1) {
                    int Head = data.length - 1;
                    // A chunk starting with the delimiter followed by a non-delimiter byte begins
                    // a new frame, discarding any unfinished buffer.
                    if (data[0] == 126 && data[1] != 126) {
                        this.buffer = null;
                    }

                    // Only bytes up to and including the next 126 go into this frame. For 7E a b
                    // 7E 7E c, the buffer gets 7E a b 7E and 7E c becomes the remainder. A pending
                    // frame may close on the chunk's first byte.
                    for(int i = this.buffer == null ? 1 : 0; i < data.length; ++i) {
                        if (data[i] == 126) {
                            Head = i;
                            break;
                        }
                    }

                    byte[] Length = this.buffer == null ? new byte[0] : this.buffer.clone();
                    this.buffer = new byte[Length.length + Head + 1];
                    if (Length.length != 0) System.arraycopy(Length, 0, this.buffer, 0, Length.length);

                    System.arraycopy(data, 0, this.buffer, Length.length, Head + 1);
                    if (Head != data.length - 1) {
                        this.remainder = new byte[data.length - (Head + 1)];
                        System.arraycopy(data, Head + 1, this.remainder, 0, this.remainder.length);
                    } else {
                        this.remainder = null;
                    }
                } else {
                    // A one-byte chunk is appended without a scan; a lone 126 closes a pending
                    // frame, or with nothing pending is discarded by the length check below.
                    byte[] Msg = this.buffer == null ? new byte[0] : this.buffer.clone();
                    this.buffer = new byte[Msg.length + 1];
                    if (Msg.length != 0) System.arraycopy(Msg, 0, this.buffer, 0, Msg.length);
                    System.arraycopy(data, 0, this.buffer, Msg.length, 1);
                    this.remainder = null;
                }

                if (this.buffer != null && this.buffer[this.buffer.length - 1] == 126) {
                    // Closed buffers of 49 bytes or fewer are discarded unverified; longer ones
                    // are verified and, on success, dispatched.
                    if (this.buffer.length > 49) {
                        if (this.verifyFrame()) this.dispatchFrame();
                    } else {
                        this.buffer = null;
                    }
                }
            }catch (Exception e){
            }

        }
        // The remainder is handled after the lock is released; for 7E a b 7E 7E c, this second
        // call starts a new buffer holding 7E c.
        if (this.remainder != null) {
            this.onDataReceived(this.remainder);
        }
    }
}
