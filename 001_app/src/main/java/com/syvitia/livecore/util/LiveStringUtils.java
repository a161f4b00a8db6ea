/*
 * Static string helpers for regex input checks, a seconds timestamp, HMAC-SHA1 signing with a
 * local Base64 encoder, MD5 wrappers, date formatting and US-style number formatting.
 * hmacSHA1Encrypt passes its raw MAC to base64Encode, and it reads the public, mutable ENCODING
 * field on every call to turn text into bytes. The other methods are independent of each other.
 */
package com.syvitia.livecore.util;

import com.syvitia.util2.Md5Util;

import java.nio.ByteBuffer;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class LiveStringUtils {

    public static boolean isEmpty(String value) {
        if (value == null || value.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * 获取当前时间戳
     *
     * @return
     */
    public static String getUnixTimeStamp() {
        long currentTimeStamp = System.currentTimeMillis();
        // Integer division truncates the milliseconds, giving whole Unix seconds.
        currentTimeStamp = currentTimeStamp / 1000;
        return String.valueOf(currentTimeStamp);
    }

    public static boolean isPhoneNumber(String phone) {
        // matches() needs the whole string to fit, so exactly 11 digits starting with 1 pass.
        Pattern p = Pattern.compile("1[0-9]{10}");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    public static boolean isPassword(String password) {
        // Only 6 to 12 ASCII letters or digits pass; any symbol or space fails.
        Pattern p = Pattern.compile("[A-Za-z0-9]{6,12}");
        Matcher m = p.matcher(password);
        return m.matches();
    }

    public static boolean isEmail(String email) {
        // Leading and trailing whitespace is accepted, and the final domain label must be letters
        // only.
        Pattern p = Pattern.compile("^\\s*\\w+(?:\\.?[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-z" +
                "A-Z]+\\s*$");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isNickName(String email) {
        // Allows CJK ideographs, spaces, ASCII letters and digits, 1 to 10 characters in total.
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5 a-zA-Z0-9]{1,10}");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isLiveEmoji(String emojiKey) {
        // The whole key must be wrapped in colons with no colon inside, e.g. ":smile:".
        Pattern p = Pattern.compile(":[^:]*:");
        Matcher m = p.matcher(emojiKey);
        return m.matches();
    }

    public static String getSSID(String ssid) {
        // Strips surrounding double quotes, so "\"home\"" returns home. The length check leaves a
        // bare pair of quotes unchanged.
        if (ssid.length() > 2 && ssid.substring(0, 1).equals("\"") && ssid.substring(ssid.length() - 1, ssid.length()).equals("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String ENCODING = "utf-8";

    public static String hmacSHA1Encrypt(String apiKey, String encryptText) throws Exception {
        byte[] keyBytes = apiKey.getBytes(ENCODING);// 使用UTF-8编码将字符串转换为字节数组
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");// 创建一个密钥规范
        Mac mac = Mac.getInstance("HmacSHA1");// 创建一个MAC对象
        mac.init(signingKey);// 初始化MAC对象

        byte[] rawHmac = mac.doFinal(encryptText.getBytes(ENCODING));// 对字符串进行加密
        // Base64编码
        String result = base64Encode(rawHmac);
        // The 20-byte HMAC Base64-encodes to 28 characters, below the 15-group space threshold, so
        // no spaces appear.
        result = new String(result.getBytes(ENCODING));
        return result;
    }

    private static final char[] legalChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    //BASE64编码，每15组输出后插入一个空格
    public static String base64Encode(byte[] data) {
        // start from the beginning of the input
        int start = 0;
        // Empty input skips the loop and both tail branches and returns "".
        int len = data.length;
        StringBuilder buf = new StringBuilder(data.length * 3 / 2);

        int end = len - 3;
        int i = start;
        int n = 0;

        // Each pass packs three bytes into 24 bits and emits four 6-bit characters.
        while (i <= end) {
            int d = (data[i++] & 0xff) << 16 |
                    (data[i++] & 0xff) << 8 |
                    (data[i++] & 0xff);

            buf.append(legalChars[(d >> 18) & 0x3f])
                    .append(legalChars[(d >> 12) & 0x3f])
                    .append(legalChars[(d >> 6) & 0x3f])
                    .append(legalChars[d & 0x3f]);

            // n counts groups from 0, so the space follows every 15th group, i.e. every 60
            // characters.
            if (n++ >= 14) {
                n = 0;
                buf.append(" ");
            }
        }

        // Two leftover bytes give three characters plus "=", and one leftover byte gives two plus
        // "==". For example, 5 bytes produce 8 characters.
        if (i == start + len - 2) {
            int d = (data[i++] & 0xff) << 16 | (data[i++] & 255) << 8;

            buf.append(legalChars[d >> 18 & 0x3f]).append(legalChars[d >> 12 & 0x3f]).append(legalChars[d >> 6 & 0x3f]).append("=");
        } else if (i == start + len - 1) {
            int d = (data[i++] & 0xff) << 16;

            buf.append(legalChars[d >> 18 & 0x3f]).append(legalChars[d >> 12 & 0x3f]).append("==");
        }

        return buf.toString();
    }

    public static String md5(String data) {
        return Md5Util.md5Hex(data);
    }

    public static String md5(byte[] data) {
        return Md5Util.digestToHex(data);
    }

    /**对缓冲区的底层数组计算MD5*/
    public static String md5(ByteBuffer buffer) {
        // Hashes the buffer's entire backing array regardless of its position and limit. array()
        // throws for buffers without an accessible array.
        return Md5Util.digestToHex(buffer.array());
    }

    /**
     * @param time date 长整型的毫秒
     * @param fomart 时间的格式
     * @return
     */
    public static String GetStringFromLong(long time, String fomart) {
        // Formats in the device's default time zone, with US month and day names.
        SimpleDateFormat f = new SimpleDateFormat(fomart, Locale.US);
        Date d = new Date(time);
        return f.format(d);
    }

    /**
     * 获取日期前X天或后X天
     *
     * @param pattern 字符日期的格式
     * @param days    负数表示"前"，正数表示"后"
     * @return
     */
    public static String getDateFrontOrOfter(String pattern, int days) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        Calendar calendar = Calendar.getInstance();
        // Shifts from the current moment in the default time zone, so only the calendar date
        // moves.
        calendar.add(Calendar.DATE, days);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * @param dateStr  字符串日期
     * @param sfow 日期的目标格式
     * @param stw  日期的源格式
     * @return
     */
    public static String changeTimeFormat(String dateStr, String stw, String sfow) {
        SimpleDateFormat stos = new SimpleDateFormat(stw, Locale.US);
        SimpleDateFormat stof = new SimpleDateFormat(sfow, Locale.US);
        String result = null;
        try {
            // Returns null when dateStr does not match the source pattern stw.
            result = stof.format(stos.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 未实现，始终返回null
     *
     * @param date   日期
     * @param format 日期的格式
     * @return null
     */
    public static String getWeekofDay(String date, String format) {
        return null;
    }

    /**
     * 将数字转化为US格式的表示，如12345.45_>12,345.45,当是整数时，默认省略小数部分
     *
     * @param number 数字
     * @return
     */
    public static String getNumberFormat(double number) {
        return getNumberFormat(number, false);
    }

    /**
     * 将数字转化为US格式的表示，如12345.45_>12,345.45
     *
     * @param number 数字
     * @param isDot  true - 返回的字符串保留两位小数，false - 当number是整数时，返回值的末尾不显示点和小数
     * @return
     */
    public static String getNumberFormat(double number, boolean isDot) {
        String localeString = "";
        // 1234.0 gives "1,234", while 1234.5 or isDot=true gives "1,234.50" or "1,234.00". Values
        // beyond int range fail the cast check and always get two decimals.
        if ((int)number == number && !isDot) {
            localeString = NumberFormat.getIntegerInstance(Locale.US).format(number);
        } else {
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setMinimumFractionDigits(2);
            localeString = numberFormat.format(number);
        }
        return localeString;
    }
}
