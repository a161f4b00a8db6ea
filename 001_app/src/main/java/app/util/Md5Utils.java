/*
 * Computes MD5 digests and renders them as 32-character lowercase hex, either from raw bytes or
 * from a string encoded as UTF-8.
 */
package app.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5Hex(byte[] bytes) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(bytes);
            for (byte element : b) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 while
                // keeping the zero pad: byte 0x0a gives 0x10a, then "10a", then "0a".
                result += Integer.toString((element & 0xff) + 0x100, 16).substring(1);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String md5HexOfString(String text) {
        // Null text yields null, while a failure getting the digest or encoding the text yields an
        // empty string.
        if(text == null){
            return null;
        }
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        byte[] bytes = null;
        try {
            bytes = text.getBytes(
                    Charset.forName("UTF-8")
            );
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        byte[] digestBytes = md.digest(bytes);
        StringBuilder hexString = new StringBuilder();
        for (byte digestByte : digestBytes) {
            int unsignedVal = digestByte & 0xFF;
            // Pads values below 0x10 so each byte is always two characters, e.g. 0x07 becomes "07"
            // rather than "7".
            if (unsignedVal < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(unsignedVal));
        }
        return hexString.toString();
    }
}
