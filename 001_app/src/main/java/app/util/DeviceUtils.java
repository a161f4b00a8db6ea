/*
 * Static helpers that report device facts to the rest of the program: network type and address,
 * locale, external storage state and free space, telephony, keyguard and screen state, and a
 * persistent 32-character hex device id. The id path runs from getDeviceId through the
 * cachedDeviceId field, then a text file in the external storage root read by readUuidFromSdcard
 * and parsed by extractStoredUuid, and finally generateDeviceId, whose raw value is normalized to
 * hex and written back by saveUuidToSdcard. getUuidBytes packs that id into 16 bytes. The network
 * methods share one numbering (0 not connected, 2 and 3 mobile, 4 Wi-Fi, 5 other), which
 * getNetworkTypeName turns into labels. Many methods catch exceptions and return a default value
 * instead.
 */
package app.util;

import com.syvitia.util2.ShellUtils;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.os.PowerManager;
import android.os.StatFs;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class DeviceUtils {


    /**
     * Last resolved device id, shared by all callers of getDeviceId. It is returned directly only
     * when it has exactly 32 characters, and it is set to null when no id can be produced.
     */
    public static String cachedDeviceId;

    /**
     * Turns an int holding an IPv4 address, first octet in the low byte, into dotted text; for
     * example 0x0100A8C0 gives 192.168.0.1. Masking each shifted value with 0xFF keeps a negative
     * int from producing negative octets.
     */
    public static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Result of getNetworkState: networkType uses the same codes as getNetworkType2, and it stays
     * 0 with a null ipAddress when nothing is recognised.
     */
    public static class NetworkState {
        public int networkType;
        public String ipAddress;
    }

    /**
     * Returns a random UUID in its 36-character dashed form, or null if generation throws.
     */
    public static String generateUuid() {
        String result = null;
        try {
            result = UUID.randomUUID().toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the formatted hardware address of the first interface whose name matches the Wi-Fi
     * interface name, ignoring case; an interface reporting a null name also passes the filter.
     * Returns null when nothing matches, the address is unusable, or any lookup throws.
     */
    public static String getWifiMacAddress() {
        try {
            String interfaceName = "wlan0";
            String defName = "wifi.interface";
            String defValue = "wlan0";
            String tmp = SystemProperties.get(defName, defValue);
            // The wifi.interface property replaces the wlan0 default only when it also starts with
            // wlan.
            if (tmp.startsWith("wlan")) {
                interfaceName = tmp;
            }
            final String interfaceNamedf = interfaceName;
            // Collections.list copies the enumeration so it can be walked with a for-each loop.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (null != networkInterface.getName() && !networkInterface.getName().equalsIgnoreCase(interfaceNamedf)) {
                    continue;
                }

                return formatMacAddress(networkInterface);
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Picks 16 symbols uniformly with SecureRandom from a 62-symbol alphabet and returns their
     * bytes; since every symbol is ASCII, Android's UTF-8 default charset gives exactly 16 bytes.
     */
    public static byte[] generateRandomChars() {

        char[] chars = new char[26 + 26 + 10];
        char lowChar = 'a';
        char uperChar = 'A';
        char bumChar = '0';
        // Fills indexes 0-25 with a-z, 26-51 with A-Z and 52-61 with 0-9.
        for (int i = 0; i < chars.length; i++) {
            if (i < 26) {
                chars[i] = lowChar++;
            } else if (i >= 26 && i < (26 * 2)) {
                chars[i] = uperChar++;
            } else {
                chars[i] = bumChar++;
            }
        }
        Random r = new SecureRandom();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < 16; i++) {
            buffer.append(chars[r.nextInt(chars.length)]);
        }
        return buffer.toString().getBytes();
    }

    /**
     * Returns the external storage root as text, or null when storage is not mounted.
     */
    public static String getSdcardPath() {
        String sdcardPath = null;
        if (DeviceUtils.isSDcardEnabel()) {
            File sdcardDir = android.os.Environment.getExternalStorageDirectory();
            if (sdcardDir != null) {
                sdcardPath = sdcardDir.toString();
            }
        }

        return sdcardPath;
    }

    /**
     * Returns the whole id file as text, or null when storage is unavailable or reading throws.
     */
    public static String readUuidFromSdcard() {
        File file = getUuidFile();
        if (file == null) {
            return null;
        }
        try {
            return FileUtils.readStreamText(file);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Points to a fixed file name in the external storage root that holds the saved device id; the
     * file may not exist yet. Returns null when storage is not mounted.
     */
    public static File getUuidFile() {
        try {
            String path = getSdcardPath();
            if (!TextUtils.isEmpty(path)) {
                return new File(path, "IGG_UUID8");
            }


        } catch (Throwable x) {
            x.printStackTrace();
        }
        return null;
    }

    /**
     * Free external space in kilobytes, or -1 when storage is not mounted or the byte-count method
     * is missing at run time. Older releases multiply available blocks by block size: 1000 blocks
     * of 4096 bytes give 4096000 / 1024 = 4000.
     */
    public static long getSdcardAvailableSize() {
        long availableSize = -1;
        if (DeviceUtils.isSDcardEnabel()) {
            File sdcardDevice = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(sdcardDevice.getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    availableSize = statFs.getAvailableBytes() / 1024;
                } catch (NoSuchMethodError e) {
                    availableSize = -1;
                }
            } else {
                long blockSize = statFs.getBlockSize();
                long blocks = statFs.getAvailableBlocks();
                availableSize = (blocks * blockSize) / 1024;
            }
        }
        return availableSize;
    }

    public static Configuration getSystemConfiguration() {
        return Resources.getSystem().getConfiguration();
    }


    /**
     * Country of the primary locale as an ISO code such as US, or an empty string when the locale
     * has none.
     */
    public static String getCountryCode() {
        return getLocale().getCountry();
    }

    /**
     * On Android N and later, prefers the first entry of the system LocaleList when the list is
     * not empty; otherwise falls back to getLocaleFromConfig.
     */
    public static Locale getLocale() {
        Configuration configuration = getSystemConfiguration();
        Locale locale = getLocaleFromConfig(configuration);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList list = configuration.getLocales();
            if (list.size() > 0) {
                return list.get(0);
            }
        }
        return locale;
    }

    /**
     * Scans every interface and address in enumeration order and keeps the first non-loopback
     * address, which may be IPv6; later addresses never replace it. Returns null when there is
     * none or enumeration throws, since the exception is dropped.
     */
    public static String getLocalIpAddress() {
        String addr = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                boolean onlyAddr = true;
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && addr == null) {
                        addr = inetAddress.getHostAddress();
                        if (onlyAddr) {
                            onlyAddr = false;
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }

        return addr;
    }


    /**
     * Runs one ping with a 16-byte payload and reports success when the command's result code is
     * 0. Null, empty or non-matching input returns false without running anything. Both error and
     * normal output go to the error log.
     */
    public static boolean isAvailableByPing2(final String ip) {
        boolean isAvailable = false;
        // Only host names and IP addresses are handed to the shell command
        if (null != ip && ip.length() > 0 && ip.matches("[0-9A-Za-z.:][0-9A-Za-z.:-]*")) {
            ShellUtils.CommandResult result = ShellUtils.execCommand(new String[]{String.format("ping -c 1 -s 16 %s", ip)}, false, true);
            isAvailable = result.result == 0;
            if (!TextUtils.isEmpty(result.errorMsg)) {
                Logger.logError("NetworkUtils", "isAvailableByPing() called err " + result.errorMsg);
            }
            if (!TextUtils.isEmpty(result.successMsg)) {
                Logger.logError("NetworkUtils", "isAvailableByPing() called sucess " + result.successMsg);
            }
        }
        return isAvailable;
    }


    public static boolean isSdkAtLeast9() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Writes the id followed by #20180209# so that extractStoredUuid and isValidStoredId accept it
     * on a later read. Missing storage returns quietly, and write errors only print a stack trace.
     */
    public static void saveUuidToSdcard(final String uuid) {
        File file = getUuidFile();
        if (file == null) {
            return;
        }
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(uuid).append("#").append("20180209").append("#");
            FileUtils.writeFileText(builder.toString(), file, false);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static boolean isSdkAtLeast10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1;
    }

    /**
     * Checks a stored tail such as #20180209#. It needs at least 10 characters and two # marks,
     * and the text between the marks must parse as an int of at least 20180209. Any parse failure,
     * for example #abc#, yields false.
     */
    public static boolean isValidStoredId(String uuid) {
        boolean isValidId = false;
        try {
            if (!TextUtils.isEmpty(uuid) && uuid.length() >= 10) {
                int first = uuid.indexOf('#');
                if (first != -1) {
                    int end = uuid.indexOf('#', first + 1);
                    if (end != -1) {
                        String dateText = uuid.substring(first + 1, end).trim();
                        int date = Integer.valueOf(dateText);
                        isValidId = date >= 20180209;
                    }
                }
            }
        } catch (Throwable x) {
        }
        return isValidId;
    }

    public static boolean isSdkAtLeast11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Recovers the id from stored file text. After trimming, the first 32 characters are returned
     * when all are hex digits and the rest passes isValidStoredId; for example 32 hex digits
     * followed by #20180209# gives those digits. Null or empty input, trimmed text of 32
     * characters or fewer, a failing tail and any non-hex character in the first 32 all return
     * null.
     */
    public static String extractStoredUuid(String unionuid) {
        if (!TextUtils.isEmpty(unionuid)) {
            try {
                String trim = unionuid.trim();
                int length = trim.length();
                if (length < 32) {
                    return null;
                }

                if (length > 32) {
                    String end = trim.substring(32, length);
                    if (!isValidStoredId(end)) {
                        return null;
                    }

                    String id = trim.substring(0, 32);

                    int len = id.length();
                    for (int i = 0; i < len; i++) {
                        if (isNonHexChar(id.charAt(i))) {
                            return null;
                        }
                    }
                    return id;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean isSdkAtLeast14() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Packs the device id into 16 bytes, two hex characters per byte with the first as the high
     * nibble; for example ab becomes 0xAB. Characters past the end of the id, and non-hex
     * characters, count as 0, so an empty id gives 16 zero bytes.
     */
    public static byte[] getUuidBytes(Context context) {
        String uuidValue = getDeviceId(context);
        if (uuidValue == null) {
            return null;
        }
        byte[] buffer = uuidValue.getBytes();
        int bufferLength = buffer.length;
        byte[] dst = new byte[16];
        for (int i = 0; i < 16; i++) {
            int a_start = i * 2;
            int b_start = a_start + 1;
            if (a_start > bufferLength - 1) {
                a_start = -1;
            } else {
                a_start = hexValue(buffer[a_start]);
            }

            if (b_start > bufferLength - 1) {
                b_start = -1;
            } else {
                b_start = hexValue(buffer[b_start]);
            }

            // -1 marks a missing or non-hex digit. It must become 0 before the shift, because -1
            // shifted left by 4 gives -16.
            if (a_start < 0) {
                a_start = 0;
            } else {
                a_start = a_start << 4;
            }

            if (b_start < 0) {
                b_start = 0;
            }

            dst[i] = (byte) (a_start + b_start);
        }

        return dst;
    }

    /**
     * True for any character outside 0-9, A-F and a-f.
     */
    public static boolean isNonHexChar(char c) {
        return ('0' > c || '9' < c) && ('A' > c || 'F' < c) && ('a' > c || 'f' < c);
    }

    /**
     * Value 0-15 of an ASCII hex digit in either case, or -1 for anything else; for example 'c'
     * gives 12.
     */
    public static int hexValue(byte b) {
        int value = 0;
        if (b >= '0' && b <= '9') {
            value += b - '0';
        } else if (b >= 'a' && b <= 'f') {
            value += 10 + b - 'a';
        } else if (b >= 'A' && b <= 'F') {
            value += 10 + b - 'A';
        } else {
            return -1;
        }

        return value;
    }

    public static boolean isSdkAtLeast17() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Returns the cached id if it has 32 characters, else the id recovered from the storage file,
     * else one built by generateDeviceId and normalized to 32 lower-case hex characters. Returns
     * an empty string when generation yields nothing. The normalized id is saved to storage and
     * cached only when at least one character came from the raw id, that is, when fewer than 32
     * characters are padding zeros.
     */
    public static String getDeviceId(Context context) {
        String deviceId = DeviceUtils.cachedDeviceId;
        if (deviceId != null && deviceId.length() == 32) {
            return cachedDeviceId;
        }

        deviceId = readUuidFromSdcard();
        deviceId = extractStoredUuid(deviceId);
        if (!TextUtils.isEmpty(deviceId)) {
            cachedDeviceId = deviceId;
            return deviceId;
        }

        deviceId = generateDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            cachedDeviceId = null;
            return "";
        }

        // Builds a 32 character lower-case hex id from the raw id, padding with '0'
        StringBuilder deviceIdBuilder = new StringBuilder();
        int length = deviceId.length();

        int index = 0;
        int count = 0;
        // Hex characters are copied, with upper-case ones lowered. A dashed UUID loses its four
        // dashes and fills exactly 32 characters.
        while (deviceIdBuilder.length() < 32) {
            char base = 0;
            if (index < length) {
                base = deviceId.charAt(index);
                if (!isNonHexChar(base)) {
                    if (base >= 'A' && base <= 'Z') {
                        int offset = (base - 'A');
                        base = (char) ('a' + offset);
                    }
                    deviceIdBuilder.append(base);
                    ++index;
                    continue;
                }
            }

            // Non-hex characters are mapped to a hex digit, '-' is skipped
            if (base == 0) {
                count++;
                deviceIdBuilder.append('0');
            } else if (base != '-') {
                // Other characters become their code modulo 16; a colon, code 58, becomes a. So
                // AC:DE:48:00:11:22 yields acadea48a00a11a22 followed by 15 padding zeros.
                char charValue = toHexChar(Math.abs(base) % 16);
                deviceIdBuilder.append(charValue);
            }
            ++index;

        }
        deviceId = deviceIdBuilder.toString();
        if (count < 32) {
            saveUuidToSdcard(deviceId);
            cachedDeviceId = deviceId;
        }
        return deviceId;
    }

    public static boolean isSdkAtLeast16() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Maps 0-9 to digits and 10-15 to a-f; any other value returns f.
     */
    public static char toHexChar(int base) {
        if (base >= 0 && base <= 9) {
            return (char) ('0' + base);
        } else if (base >= 10 && base <= 15) {
            return (char) ('a' + base - 10);
        }
        return 'f';
    }

    /**
     * Tries three sources in order and moves on when a value is empty or equals a known
     * placeholder: the Wi-Fi interface hardware address, then the Android ID, then the MAC
     * reported by WifiInfo. An exception skips the sources still left. A value that is still
     * empty, or that contains a run of 15 zeros, is replaced by a random UUID.
     */
    public static String generateDeviceId(Context context) {
        String deviceId = null;
        try {
            deviceId = getWifiMacAddress();
            if (TextUtils.isEmpty(deviceId) || "02:00:00:00:00:00".equals(deviceId)) {
                deviceId = getAndroidID(context);
            }
            if (TextUtils.isEmpty(deviceId) || "9774d56d682e549c".equalsIgnoreCase(deviceId)) {
                deviceId = getMAC(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(deviceId) || deviceId.contains("000000000000000")) {
            deviceId = generateUuid();
        }
        return deviceId;
    }

    /**
     * Formats the hardware address as upper-case, colon-separated hex; for example bytes 0A 1B
     * give 0A:1B. Returns null when there is no address, or when the signed byte values sum to
     * zero, as they do for an all-zero address.
     */
    public static String formatMacAddress(NetworkInterface networkInterface) throws SocketException {
        String macAddress = null;
        byte[] mac = networkInterface.getHardwareAddress();
        if (mac == null) {
            macAddress = null;
        } else {
            StringBuilder buffer = new StringBuilder();
            int sum = 0;
            for (byte abyte0 : mac) {
                sum += abyte0;
                buffer.append(String.format(Locale.US, "%02X:", abyte0));
            }
            if (sum == 0) {
                macAddress = null;
            } else {
                // Removes the trailing colon left by the format pattern.
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
                macAddress = buffer.toString();
            }
        }
        return macAddress;
    }

    /**
     * True when at least 500 KB are free on external storage.
     */
    public static boolean hasEnoughSdcardSpace() {
        return isSdcardSpaceAtLeast(500);
    }

    /**
     * Classifies the active connected network. Wi-Fi gives 4 with the WifiManager address. Mobile
     * gives 3 when isMobileNetworkFast is true, else 2, with the first non-loopback local address.
     * Other network types, no connection and thrown exceptions all leave the defaults 0 and null.
     */
    public static NetworkState getNetworkState(Context context) {
        NetworkState state = new NetworkState();
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                String typeName = activeNetInfo.getTypeName();
                Logger.logLinkError("  ==== " + activeNetInfo.toString());
                if ("WIFI".equalsIgnoreCase(typeName)) {
                    state.networkType = 4;
                    state.ipAddress = getWifiIpAddress(context);
                } else if ("MOBILE".equalsIgnoreCase(typeName)) {
                    String mbPhoneIp = getLocalIpAddress();
                    Logger.logLinkError("GPRS IP: " + mbPhoneIp);
                    boolean mFast = isMobileNetworkFast(context);
                    state.networkType = mFast ? 3 : 2;
                    state.ipAddress = mbPhoneIp;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Same classification as getNetworkState without the address, except that a connected network
     * of another type returns 5. 0 means not connected or that the lookup threw.
     */
    public static int getNetworkType2(Context context) {
        int netType = 0;
        try {

            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                String typeName = activeNetInfo.getTypeName();
                if (!activeNetInfo.isAvailable()) {
                    Logger.logLinkDebug("DeviceUtil  getNetWorkType_woo :" + activeNetInfo.toString());
                }
                if ("WIFI".equalsIgnoreCase(typeName)) {

                    netType = 4;
                } else if ("MOBILE".equalsIgnoreCase(typeName)) {
                    String mbPhoneIp = getLocalIpAddress();
                    Logger.logLinkDebug("GPRS IP: " + mbPhoneIp);

                    boolean mFast = isMobileNetworkFast(context);

                    netType = mFast ? 3 : 2;
                } else {
                    netType = 5;
                    Logger.logLinkError("=== begin other Net Type Ip:");
                    String mbPhoneIp = getLocalIpAddress();
                    Logger.logLinkError("GPRS IP: " + mbPhoneIp);
                    Logger.logLinkError("=== End other Net Type Ip:");
                }


            }


        } catch (Throwable e) {
            e.printStackTrace();
        }

        return netType;
    }


    /**
     * On Android N and later, takes the first entry of the configuration's LocaleList; otherwise
     * uses the single locale field.
     */
    public static Locale getLocaleFromConfig(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    /**
     * Returns a Chinese label for codes 0 to 4: unknown, WAP, 2G, 3G and above, and Wi-Fi. Any
     * other code, including 5 from getNetworkType2, gives an empty string.
     */
    public static String getNetworkTypeName(int networkType) {

        switch (networkType) {
            case 4: {
                return "wifi网络";
            }
            case 3: {
                return  "3G和3G以上网络";
            }
            case 2: {
                return "2G 网络";
            }
            case 1: {
                return "Wap 网络";
            }
            case 0: {
                return "未知网络;";
            }

        }


        return "";
    }

    /**
     * Returns null when storage is not mounted. On KitKat and later with a context, it prefers the
     * app's own external files directory and falls back to the storage root when that directory is
     * null or missing.
     */
    public static String getAppStoragePath(Context context) {
        String path = null;
        if (DeviceUtils.isSDcardEnabel()) {
            if (DeviceUtils.hasKitka() && context != null) {
                File file = context.getExternalFilesDir(null);
                if (file == null || !file.exists()) {
                    path = Environment.getExternalStorageDirectory().toString();
                } else {
                    path = file.toString();
                }
            } else {
                path = Environment.getExternalStorageDirectory().toString();
            }
        }
        return path;
    }

    /**
     * Formats the current Wi-Fi connection's address with intToIp; an int of 0 becomes 0.0.0.0.
     */
    public static String getWifiIpAddress(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ipAddress = intToIp(wm.getConnectionInfo().getIpAddress());


        return ipAddress;
    }

    /**
     * Returns false for a null context; otherwise asks the package manager for the camera feature.
     */
    public static boolean hasCamera(final Context context) {
        boolean boolHas = false;
        if (context != null) {
            boolHas = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        }
        return boolHas;
    }

    /**
     * Maps the current mobile network type to fast or slow. 1xRTT, CDMA, EDGE and GPRS are slow.
     * The EVDO, HSPA-family, UMTS, EHRPD and LTE types are fast. Any other or unknown type counts
     * as slow.
     */
    public static boolean isMobileNetworkFast(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            default:
                return false;
        }
    }

    /**
     * True only when the storage state is exactly mounted; mounted read-only counts as
     * unavailable.
     */
    public static boolean isSDcardEnabel() {
        String status = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(status);
    }

    public static String getAndroidID(Context context) {
        return android.provider.Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * MAC address string from the current Wi-Fi connection info, or an empty string if the lookup
     * throws.
     */
    public static String getMAC(Context context) {
        String macAddr = "";

        try {
            WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            macAddr = wifiInf.getMacAddress();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return macAddr;
    }

    /**
     * Same result as getCountryCode.
     */
    public static String getRegion() {
        return getLocale().getCountry();
    }

    /**
     * Any call state other than idle, ringing included, counts as in a call.
     */
    public static boolean isInCall(Context context) {
        boolean isInCall = false;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            isInCall = true;
        }
        return isInCall;
    }

    public static boolean hasKitka() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;
    }

    /**
     * Reports whether the active network is connected. If the lookup throws it returns true, so an
     * unknown state is treated as connected.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetInfo != null && activeNetInfo.isConnected();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * True when the keyguard restricts input; false if the check throws.
     */
    public static boolean isScreenLocked(Context context) {
        try {
            KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Queries the Wi-Fi network entry rather than the active network; false for a null context or
     * when there is no Wi-Fi info.
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (activeNetInfo != null && activeNetInfo.isConnected());
    }

    /**
     * Whether the Wi-Fi radio is switched on, regardless of connection; false for a null context
     * or if the call throws.
     */
    public static boolean isWifiEnabled2(Context context) {
        boolean isWifiEnable = false;
        if (context == null) {
            return isWifiEnable;
        }
        try {
            WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            isWifiEnable = wifimanager.isWifiEnabled();
        } catch (Throwable x) {
            x.printStackTrace();
        }
        return isWifiEnable;
    }


    /**
     * Acquires a screen-bright wake lock whose flag turns the screen on, then releases it at once.
     * Failures are only logged.
     */
    @SuppressLint("InvalidWakeLockTag")
    public static void wakeUpScreen(Context context) {
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "bright");
            mWakeLock.acquire();
            mWakeLock.release();
        } catch (Exception e) {
            Logger.logDebug("wakeScreen", e.getMessage());
        }
    }

    /**
     * Compares free external space in kilobytes with the limit. An unknown size (-1) returns
     * false, so missing storage never counts as enough.
     */
    public static boolean isSdcardSpaceAtLeast(final long nLeastK) {
        long availedK = DeviceUtils.getSdcardAvailableSize();
        if (availedK >= 0) {
            return availedK >= nLeastK;
        }

        return false;
    }

}
