/*
 * Computes MD5 digests as 32-character lowercase hex: files are hashed here by streaming them, and
 * strings are passed on to Md5Utils.
 */
package app.chat.room;

import app.util.FileUtils;
import app.util.Md5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * MD5工具类
 * 获取文件的md5
 * 获取字符串的md5
 * 将md5的byte字节数组转化为hex字符串
 */
public class Md5Util {

    public static String md5File(File file) {
        FileInputStream in = null;
        String ret = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte buffer[] = new byte[2048];
            int len;
            // Reads in 2048-byte chunks, so a large file is never held in memory whole.
            while ((len = in.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, len);
            }
            ret = toHexString(messageDigest.digest());
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing file, returns null.
            return ret;
        } finally {
            // The stream is handed to FileUtils.close in every case, including when it was never
            // opened.
            FileUtils.close(in);
        }
    }

    public static String md5String(String string) {
        return Md5Utils.md5HexOfString(string);
    }

    public static char[] HEX_CHARS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 字节转换为字符串
     *
     * @param b md5摘要的16个字节
     * @return 字符串
     */
    public static String toHexString(byte[] b) {
        char[] chars = new char[2 * 16];
        int k = 0;
        // Reads exactly the first 16 bytes; a shorter array throws.
        for (int i = 0; i < 16; ++i) {
            // The byte is sign-extended to int, so the mask keeps only the high nibble: byte 0xAB
            // gives 0xA and then 0xB, written as "ab".
            int j = b[i] >>> 4 & 0xF;
            chars[k++] = HEX_CHARS[j];
            j = b[i] & 0xF;
            chars[k++] = HEX_CHARS[j];
        }
        return new String(chars);
    }
}
