package com.belrito.newslibrary.util;

/**
 * byte[] 转十六进制 String
 */
public final class HexUtil {

    public static String toHex(byte[] bytes) {
        final char[] hexChar = "0123456789abcdef".toCharArray();
        byte[] byteHex = new byte[bytes.length * 2];
        int i = 0;
        while (i < bytes.length) {
            byteHex[2 * i] = (byte) ((bytes[i] >> 4) & 0x0f);
            byteHex[2 * i + 1] = (byte) (bytes[i] & 0x0F);
            i++;
        }
        i = 0;
        StringBuffer buffer = new StringBuffer();
        while (i < byteHex.length) {
            buffer.append(hexChar[byteHex[i]]);
            i++;
        }
        return buffer.toString().toUpperCase();
    }
}
