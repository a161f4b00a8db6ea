/*
 * Hashes a string's default-charset bytes with MD5 into 32 lowercase hex digits.
 */
package com.pelrivik.corsairsdk;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {
    public static String getMD5(String info) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5"); //创建一个提供信息摘要算法的对象，初始化为md5算法对象
            md5.update(info.getBytes());  //传入要计算的字节数组
            BigInteger bi = new BigInteger(1, md5.digest());  //把数组转换成16进制字符串
            String ret = bi.toString(16);
            // toString(16) drops leading zeros: a digest whose first byte is 0x0f gives 31 digits,
            // so zeros are prepended up to 32.
            while (ret.length() < 32) {
                ret = "0" + ret;
            }
            return ret;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
