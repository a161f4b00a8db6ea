package com.syvitia.im.core.crypto;

import android.util.Base64;

import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.util2.LogUtils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils
{
    public static String encryptAes(final String s) {
        return Base64.encodeToString(JavaCallC.AesEncrypt(s, s.length()), Base64.DEFAULT);
    }
    
    public static String decryptDes(final String str, final String s) {
        try {
            final byte[] decode = Base64.decode(s, Base64.DEFAULT);
            final SecretKeySpec key = new SecretKeySpec(str.getBytes("UTF-8"), "DES");
            final Cipher instance = Cipher.getInstance("DES/ECB/PKCS5Padding");
            instance.init(2, key);
            final byte[] doFinal = instance.doFinal(decode);
            if (doFinal != null) {
                return new String(doFinal, "UTF-8");
            }
        }
        catch (Exception ex) {
            LogUtils.errorLink("decrypt " + ex.getMessage());
        }
        return null;
    }
    
    public static String decryptAes(final String s) {
        final byte[] decode = Base64.decode(s, Base64.DEFAULT);
        final byte[] aesDecrypt = JavaCallC.AesDecrypt(decode, decode.length);
        String s2 = null;
        try {
            s2 = new String(aesDecrypt, "UTF-8");
            return s2;
        }
        catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            LogUtils.errorLink("AESCrypto decrypt " + ex.toString());
            return s2;
        }
    }
}
