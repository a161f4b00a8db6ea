/*
 * Static helpers that turn text into Base64 ciphertext and back. The AES pair hands bytes to
 * native routines in JavaCallC. The DES method decrypts in Java with a key supplied by the caller.
 */
package com.syvitia.im.core.crypto;

import android.util.Base64;

import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.util2.LogUtils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils
{
    public static String encryptAes(final String plainText) {
        // Passes the string with its char count, not a byte count, to native code. The result uses
        // Base64 DEFAULT flags, so long output contains line breaks.
        return Base64.encodeToString(JavaCallC.AesEncrypt(plainText, plainText.length()), Base64.DEFAULT);
    }
    
    /**
     * The key bytes are the UTF-8 form of keyText. Any failure, such as bad Base64, a key the DES
     * cipher rejects or bad padding, is logged and yields null.
     */
    public static String decryptDes(final String keyText, final String base64Text) {
        try {
            final byte[] cipherBytes = Base64.decode(base64Text, Base64.DEFAULT);
            final SecretKeySpec key = new SecretKeySpec(keyText.getBytes("UTF-8"), "DES");
            final Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            final byte[] plainBytes = cipher.doFinal(cipherBytes);
            if (plainBytes != null) {
                return new String(plainBytes, "UTF-8");
            }
        }
        catch (Exception ex) {
            LogUtils.errorLink("decrypt " + ex.getMessage());
        }
        return null;
    }
    
    public static String decryptAes(final String base64Text) {
        final byte[] cipherBytes = Base64.decode(base64Text, Base64.DEFAULT);
        // Only an encoding error is caught below, and in that case null is returned.
        final byte[] plainBytes = JavaCallC.AesDecrypt(cipherBytes, cipherBytes.length);
        String plainText = null;
        try {
            plainText = new String(plainBytes, "UTF-8");
            return plainText;
        }
        catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            LogUtils.errorLink("AESCrypto decrypt " + ex.toString());
            return plainText;
        }
    }
}
