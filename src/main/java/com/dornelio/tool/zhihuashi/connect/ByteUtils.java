/*
 * Byte helpers for frames that use 0x7E as head and tail. escapeFrame puts a 0x5E prefix before
 * each 0x7E or 0x5E in the payload and can add the 0x7E delimiters, and unescapeFrame reverses
 * that on a received frame. toBase formats bytes as an eight-character digit string, and
 * arrayEquals compares contents.
 */
package com.dornelio.tool.zhihuashi.connect;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class ByteUtils {

    /**
     * Reads value as an unsigned number, writes it in the given radix after eight zeros and keeps
     * the last eight characters, so short results are zero-padded and long ones keep only their
     * low-order digits. Example: {0x05} in radix 2 gives 101, then 00000000101, and returns the
     * characters 00000101.
     */
    public static byte[] toBase(byte[] value, int radix) {
        StringBuilder builder = new StringBuilder("00000000");
        BigInteger bigInteger = new BigInteger(1, value);
        builder.append(bigInteger.toString(radix));
        return builder.substring(builder.length() - 8, builder.length()).getBytes();
    }

    /**
     * Each 0x5E followed by 0x7D or 0x5D collapses to one byte, 0x7E or 0x5E, and the array is
     * rebuilt one byte shorter; the loop bound follows the new length. The input array is also
     * written in place at the escape position. Example: {7E,01,5E,7D,02,7E} becomes
     * {7E,01,7E,02,7E}. Arrays shorter than three bytes come back unchanged.
     */
    public static byte[] unescapeFrame(byte[] esArray) {
        //头和尾 一定不会转义 所以从第一个开始到倒数第一个结束
        for (int i = 1; i < esArray.length - 1; i++) {  //从第2个开始
            if (esArray[i] == (byte) 0x5E) { //找到转义字符  //转义后数组减少一项
                if (esArray[i + 1] == (byte) 0x7D || esArray[i + 1] == (byte) 0x5D) {   //下一位 为转义后数字
                    if (esArray[i + 1] == (byte) 0x7D)    //0x5E 0x7D 还原为 0x7E
                        esArray[i] = (byte) 0x7E;
                    int length = esArray.length;
                    byte[] temp = new byte[length];
                    System.arraycopy(esArray, 0, temp, 0, length);  //原始数组备份
                    esArray = new byte[length - 1];
                    //转义的两字节中的第一个位置停止  直接赋值  此后的位置数字全部减一
                    System.arraycopy(temp, 0, esArray, 0, i + 1);
                    //去掉转义后的第二个字节
                    System.arraycopy(temp, i + 2, esArray, i + 1, length - i - 2);
                }
            } else {
                // The next byte is not an escape prefix, so it is stepped over as well.
                if (esArray[i + 1] != (byte) 0x5E) { //下一位不是转义字符时跳过
                    i++;
                }
            }
        }
        return esArray;
    }

    public static boolean arrayEquals(byte[] b1, byte[] b2) {
        // Two null arrays also compare as not equal.
        if (b1 == null || b2 == null)
            return false;
        if (b1.length != b2.length)
            return false;
        for (int i = 0; i < b1.length; i++) {
            if (b1[i] != b2[i])
                return false;
        }
        return true;
    }

    //转义：0x7E ——>0x5E 0x7D，0x5E ——>0x5E 0x5D；isStandard为真时加上帧头帧尾0x7E
    public static byte[] escapeFrame(byte[] bytes, boolean isStandard) {
        int frameIncrementalLength = 0; //帧头帧尾的长度
        if (isStandard)
            frameIncrementalLength = 2;
        try {
            List<Integer> indexes = new ArrayList<>();//需要转义的字节下标
            //替换掉转义字符 并 记录相关下标
            for (int i = 0; i < bytes.length; i++) {
                // The replacement is made in the caller's array. A byte changed to 0x7D here no
                // longer matches the 0x5E test below, so each position is recorded once.
                if (bytes[i] == (byte) 0x7E) {
                    bytes[i] = (byte) 0x7D;   //先将0x7E转为0x7D
                    indexes.add(i);
                }
                if (bytes[i] == (byte) 0x5E) {
                    bytes[i] = (byte) 0x5D;   //先将0x5E转为0x5D
                    indexes.add(i);
                }
            }
            int len = bytes.length + frameIncrementalLength + indexes.size();   //总长度为 原长度 + 帧头帧尾 + 转义符数量

            byte[] byteAllList = new byte[len];
            int bsPosition = 0;
            if (isStandard) {
                byteAllList[0] = (byte) 0x7E;
                bsPosition = 1;
            }
            if (indexes.size() == 0) {
                System.arraycopy(bytes, 0, byteAllList, bsPosition, bytes.length);
                bsPosition = bytes.length;
            } else {
                // Each pass copies the run up to the next recorded index and writes 0x5E there;
                // the replaced byte then starts the following run. Example: {01,7E,02} with
                // isStandard gives indexes [1], length 6, and the result {7E,01,5E,7D,02,7E}.
                for (int i = 0; i <= indexes.size(); i++) {
                    if (i == 0) {
                        System.arraycopy(bytes, 0, byteAllList, bsPosition, indexes.get(i));    //先拷贝
                        bsPosition = bsPosition + indexes.get(0);
                    } else if (i < indexes.size()) {
                        System.arraycopy(bytes, indexes.get(i - 1), byteAllList, bsPosition, indexes.get(i) - indexes.get(i - 1));
                        bsPosition = bsPosition + indexes.get(i) - indexes.get(i - 1);
                    } else {
                        System.arraycopy(bytes, indexes.get(i - 1), byteAllList, bsPosition, bytes.length - indexes.get(i - 1));
                        bsPosition = bsPosition + bytes.length - indexes.get(i - 1);
                    }
                    if (i < indexes.size()) {
                        byteAllList[bsPosition] = 0x5E;
                        bsPosition++;
                    }
                }
            }
            if (isStandard) {
                byteAllList[len - 1] = (byte) 0x7E;
                bsPosition++;
            }
            HexUtils.calcSum(byteAllList);
            return byteAllList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
