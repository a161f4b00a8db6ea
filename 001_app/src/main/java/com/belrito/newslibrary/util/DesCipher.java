package com.belrito.newslibrary.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class DesCipher {

    public static byte[] encrypt(byte[] bytes, byte[] key) {
        byte[] bResult = null;
        try {
            // 创建一个 DESKeySpec 对象，用原始密钥材料进行构造
            DESKeySpec desKeySpec = new DESKeySpec(key);
            // 获得 SecretKeyFactory 对象，返回实现指定转换的 SecretKeyFactory 对象
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            // 由 Provider 提供该方法的实现。如果当前没有可用的此类型的 Provider 实例，则抛出 NoSuchAlgorithmException。
            // 根据提供的密钥规范（密钥材料），生成 SecretKey 对象，返回密钥工厂
            SecretKey secretKey = factory.generateSecret(desKeySpec);
            // 初始向量
            IvParameterSpec ivParameterSpec = new IvParameterSpec(key);
            // 创建一个 Cipher 对象，返回实现指定转换的 Cipher 对象
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // 初始化，打开加密模式
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
            // 获得加密结果
            bResult = cipher.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bResult;
    }
}
