/*
 * Wraps two DES ciphers, one for encryption and one for decryption, both set up with the same key
 * derived from a string. Callers turn hex text into bytes with hexStringToBytes, then decrypt
 * through decrypt or through the package-visible decryptCipher.
 */
package com.syvitia.android.authlib;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加密解密
 * 
 */
public final class DesCipher {
    private Cipher encryptCipher = null;
    Cipher decryptCipher = null;
    private static String defaultKey = "YOUR_DES_KEY";

    /**
     * If key setup fails, the exception is only printed and the ciphers stay null, so later use
     * throws NullPointerException.
     */
    public DesCipher(final String strKey) {
        try {
            final Key key = buildDesKey(strKey.getBytes());
            encryptCipher = Cipher.getInstance("DES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);
            decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(Cipher.DECRYPT_MODE, key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static byte[] hexStringToBytes(final String hexString) throws Exception{
        byte[] byteKey  = hexString.getBytes();
        int length = byteKey.length/2;
        byte[] dst = new byte[length];
        // Each pair of characters becomes one byte; an odd-length string makes new String(byteKey,
        // i, 2) throw on the last character.
        for (int i = 0; i < byteKey.length; i+=2) {
            final String sItem = new String(byteKey,i,2);
            dst[i/2] = (byte)Integer.parseInt(sItem, 16);
        }
        return dst;
    }

    /**
     * Decrypts a payload written as hex digits, as the auth callbacks receive it.
     */
    public String decrypt(final String hexString) throws Exception {
        return new String(decryptCipher.doFinal(hexStringToBytes(hexString)));
    }

    public DesCipher() throws Exception {
        this(defaultKey);
    }

    /**
     * The key is always 8 bytes: shorter input is zero-padded and bytes past the eighth are
     * dropped, so "abc" gives a, b, c and then five zeros.
     */
    private static Key buildDesKey(final byte[] byteKey) throws Exception {
        byte[] desKey = new byte[8];
        for (int i = 0; (i < byteKey.length) && (i < desKey.length); i++) {
            desKey[i] = byteKey[i];
        }
        return new SecretKeySpec(desKey, "DES");
    }
}
