/*
 * Formats byte arrays as hex text and computes a wrapping one-byte sum. An empty array gives an
 * empty string and a sum of 0.
 */
package com.dornelio.tool.zhihuashi.connect;

/**
 * 十六进制字符串与校验和
 */
public class HexUtils {

    public static String bytesToHex(byte[] bytes) {
        return bytesToHex(bytes, true);
    }

    /**
     * Two lower-case digits a byte, in order; with separate each byte is followed by a space.
     */
    public static String bytesToHex(byte[] bytes, boolean separate) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns a negative byte into 0 to 255, so (byte) 0xFF prints as ff;
            // trim then drops the trailing space.
            builder.append(String.format("%02x", b & 0xFF));
            if (separate) builder.append(' ');
        }
        return builder.toString().trim();
    }

    public static String toHex(byte[] bytes) {
        return bytes == null ? "" : bytesToHex(bytes, true).toUpperCase();
    }

    /**
     * Wrapping byte sum of every byte; the array is not changed.
     */
    public static byte calcSum(byte[] bytes) {
        byte sum = 0;
        for (byte b : bytes) sum += b;
        return sum;
    }
}
