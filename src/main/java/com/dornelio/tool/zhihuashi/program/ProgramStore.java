/*
 * Keeps five named program slots per key, cached through ACache under the key plus _zncc. The
 * constructor loads that list or builds M1 to M5. Every setter changes one slot in memory and then
 * writes the whole list back. A slot with saved settings can push them to the connected device as
 * a run of commands through CommandSender.
 */
package com.dornelio.tool.zhihuashi.program;

import com.dornelio.tool.zhihuashi.base.MainApplication;
import com.dornelio.tool.zhihuashi.ble.CommandSender;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;

import java.io.Serializable;
import java.util.ArrayList;

import me.goldze.mvvmhabit.utils.ToastUtils;

//自定义程序存储，每个设备固定M1-M5五个位置
public class ProgramStore {
    private String storeKey;
    private ArrayList<ProgramSlot> slots;

    public ProgramStore(String k) {
        storeKey = k;
        // A stored list shorter than five is topped up with the missing labels; for example, size
        // 3 gains M4 and M5. A longer list is kept as it is, and the padding is not written back
        // until a setter runs.
        Object o = me.goldze.mvvmhabit.utils.ACache.get(MainApplication.getAppContext()).getAsObject(k + "_zncc");
        if (o == null) {
            slots = new ArrayList<>();
            slots.add(new ProgramSlot("M1"));
            slots.add(new ProgramSlot("M2"));
            slots.add(new ProgramSlot("M3"));
            slots.add(new ProgramSlot("M4"));
            slots.add(new ProgramSlot("M5"));
        } else {
            slots = (ArrayList<ProgramSlot>) o;
            if (slots.size() < 5) {
                int size = slots.size();
                while (++size <= 5) {
                    slots.add(new ProgramSlot("M" + size));
                }
            }
        }
    }

    /**
     * An out-of-range pos or a failing cache write returns false, here and in setProgram and
     * clearSlot; in the second case the slot has already changed in memory.
     */
    public boolean setRealName(int pos, String name) {
        try {
            ProgramSlot programSlot = slots.get(pos);
            programSlot.realName = name;
            me.goldze.mvvmhabit.utils.ACache.get(MainApplication.getAppContext()).put(storeKey + "_zncc", slots);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public boolean setProgram(int pos, ProgramSettings program) {
        try {
            ProgramSlot programSlot = slots.get(pos);
            programSlot.program = program;
            me.goldze.mvvmhabit.utils.ACache.get(MainApplication.getAppContext()).put(storeKey + "_zncc", slots);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Returns the live list; edits made through it are not cached until a setter runs.
     */
    public ArrayList<ProgramSlot> getSlots() {
        return slots;
    }

    /**
     * Returns null for an out-of-range pos.
     */
    public String getDisplayName(int pos) {
        try {
            ProgramSlot slot = slots.get(pos);
            return slot.resolveName();
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * The label is kept, so resolveName falls back to the M label afterwards.
     */
    public boolean clearSlot(int pos){
        try {
            ProgramSlot programSlot = slots.get(pos);
            programSlot.realName=null;
            programSlot.program=null;
            me.goldze.mvvmhabit.utils.ACache.get(MainApplication.getAppContext()).put(storeKey + "_zncc", slots);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * name is the fixed M label, realName an optional override shown instead, and program holds
     * the saved settings or null.
     */
    public static class ProgramSlot implements Serializable {
        public String name;
        public String realName;
        public ProgramSettings program;

        public ProgramSlot(String name) {
            this.name = name;
        }

        public String resolveName() {
            if (realName == null)
                return name;
            return realName;
        }

        /**
         * With no saved settings a toast is shown; with no connection nothing is sent and nothing
         * is shown. autoPro 0 sends each manual field as its own command, and any other value
         * sends a program number; both paths then send the shared fields in the same order.
         */
        public void sendToDevice() {
            if (program==null){
                ToastUtils.showShortSafe("未保存自定义程序");
                return;
            }
            if (!CommandSender.getInstance().isConnected()){
                return;
            }
            if (program.autoPro==0){    //手动自定义程序
                // The int fields are cast to byte, so values above 127 keep only their low eight
                // bits; for example, 200 is sent as the byte -56.
                CommandSender.getInstance().sendCommand((byte) 48,(byte)program.manualProgress);

                // A zero width sends no width command. manualShouFa values outside 1 to 6 and
                // manualBuWei values outside 0 to 3 also send nothing, while the default
                // manualBuWei of 0 sends SET_60BUS.
                if (program.manualWidth!=0)
                    CommandSender.getInstance().sendCommand(CommandCodes.SET_ZHANKUAN,(byte)program.manualWidth);

                //手法
                if (program.manualShouFa==1){
                    CommandSender.getInstance().sendCommand((byte) 67,(byte)0);
                }else if (program.manualShouFa==2){
                    CommandSender.getInstance().sendCommand((byte) 69,(byte)0);
                }else if (program.manualShouFa==3){
                    CommandSender.getInstance().sendCommand((byte) 66,(byte)0);
                }else if (program.manualShouFa==4){
                    CommandSender.getInstance().sendCommand((byte) 71,(byte)0);
                }else if (program.manualShouFa==5){
                    CommandSender.getInstance().sendCommand((byte) 68,(byte)0);
                }else if (program.manualShouFa==6){
                    CommandSender.getInstance().sendCommand((byte) 70,(byte)0);
                }

                //部位
                if (program.manualBuWei==1){
                    CommandSender.getInstance().sendCommand(CommandCodes.SET_BUS,(byte)1);
                }else if (program.manualBuWei==2){
                    CommandSender.getInstance().sendCommand(CommandCodes.SET_BUS,(byte)2);
                }else if (program.manualBuWei==0){
                    CommandSender.getInstance().sendCommand(CommandCodes.SET_60BUS,(byte)31);
                }else if (program.manualBuWei==3){
                    CommandSender.getInstance().sendCommand(CommandCodes.SET_QUANSHEN,(byte)0);
                }
            }else{                      //自动程序：下发程序编号
                // Example: autoPro 1 becomes 0x97 (151), which as a byte is -105 with the same
                // bits.
                CommandSender.getInstance().sendProgram((byte)(program.autoPro+0x96));  //先下发程序号,再下发其他的
            }

            CommandSender.getInstance().sendCommand((byte) 39,(byte) program.zero);   //零位

            // heat and gunLun are each sent as 1 for any nonzero value.
            CommandSender.getInstance().sendCommand(CommandCodes.SET_HEATOPEN,program.heat==0?(byte)0:(byte)1);   //热敷开关

            CommandSender.getInstance().sendCommand(CommandCodes.SET_ROLLOPEN,program.gunLun==0?(byte)0:(byte)1);   //滚轮开关

            CommandSender.getInstance().sendCommand((byte) 82,(byte)program.gasProgress);   //气囊进度

            //气囊模式
            if (program.gasModel == 1 || program.gasModel == 5){
                // Only gasModel 1, 2, 5 and 6 send a mode command, and 1 and 5 share one code.
                CommandSender.getInstance().sendCommand((byte) 93,(byte) 1);
            } else
            if (program.gasModel == 2){
                CommandSender.getInstance().sendCommand((byte) 95,(byte) 1);
            }else if (program.gasModel == 6){
                CommandSender.getInstance().sendCommand((byte) 94,(byte) 1);
            }

        }
    }

    /**
     * A new instance has every field at 0, so it takes the manual path in sendToDevice.
     */
    public static class ProgramSettings implements Serializable {
        public int autoPro;
        public int manualProgress;
        public int manualWidth;
        public int manualBuWei;
        public int manualShouFa;
        public int zero;
        public int heat;
        public int gunLun;
        public int gasProgress;
        public int gasModel;
    }
}
