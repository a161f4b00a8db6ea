/*
 * Encrypts and decrypts text through the native JavaCallC AES routines and carries the ciphertext
 * as Base64 text, so aesDecrypt undoes aesEncrypt step by step in reverse order.
 */
package app.common.util.crypto;

import android.util.Base64;

import com.syvitia.util2.LogUtils;

import com.syvitia.android.im.jni.JavaCallC;

import java.io.UnsupportedEncodingException;

public class AesCrypto {
    public static String aesEncrypt(String text) {
        // The length passed is the char count of the string, not a byte count.
        byte[] enString = JavaCallC.AesEncrypt(text, text.length());
        // Base64.DEFAULT inserts line breaks, which Base64.decode accepts on the way back.
        return Base64.encodeToString(enString, Base64.DEFAULT);
    }

    public static String aesDecrypt(String code) {
        byte[] buff = Base64.decode(code, Base64.DEFAULT);
        byte[] unEncoded = JavaCallC.AesDecrypt(buff, buff.length);
        String result = null;
        try {
            result = new String(unEncoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.errorLink("AESCrypto decrypt " + e.toString());
        }
        // Null is returned if UTF-8 decoding is unavailable.
        return result;
    }
}
