/*
 * Static store of client and device properties. Fixed app and API values are set when the class
 * loads, and device values are filled by init. init must run with a Context before the device
 * fields are read; until then they hold null or defaults, and market stays empty. Telephony
 * identifiers are read only when READ_PHONE_STATE is granted and otherwise remain empty strings.
 */
package com.belrito.newslibrary.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.belrito.newslibrary.util.PackageUtil;

import java.util.Locale;

public final class DeviceInfo {
    public static String appVersion;
    public static int versionCode;
    public static String platform;
    public static String market;
    public static String appKey;
    public static String apiVersion;
    public static String clientType;
    public static String osVersion;
    public static String model;
    public static String country;
    public static String language;

    /**
     * Set by init to whatever PackageUtil.getAppPackageName returns for the context.
     */
    public static String channel;
    /**
     * Formatted as width*height in pixels from the display metrics, for example 1080*1920.
     */
    public static String screenSize;
    public static String imei;
    public static String imsi;
    public static String androidId;
    /**
     * True when the configuration's screen size bucket is LARGE or above, that is, large and
     * xlarge screens.
     */
    public static boolean isTablet;

    static {
        appVersion = "1.7.0";
        versionCode = 10700;
        platform = "1";
        market = "";
        appKey = "webgamer";
        apiVersion = "19";
        clientType = "1";
    }

    /**
     * 初始化设备信息
     * @param context 包含信息的上下文
     */
    public static void init(Context context) {
        // 是否为平板
        isTablet = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        // 系统版本
        osVersion = Build.VERSION.RELEASE;

        // IMEI
        String imeiTmp = ""; //缺省为空字符串
        // Without the permission nothing is read and the empty default stays; a null device id
        // also leaves it empty.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
        } else {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            if (deviceId != null) {
                imeiTmp = deviceId;
            }
        }
        imei = imeiTmp;

        // IMSI
        String imsiTmp = ""; //缺省为空字符串
        // Same permission check as for the IMEI, so both identifiers are empty together when it is
        // denied.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
        } else {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String subscriberId = tm.getSubscriberId();
            if (subscriberId != null) {
                imsiTmp = subscriberId;
            }
        }
        imsi = imsiTmp;

        // AndroidID
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // 手机型号
        model = Build.MODEL;

        // 位置信息
        country = Locale.getDefault().getCountry().toLowerCase();
        // Country and language come lowercased from the default locale, so US and en become us and
        // en.
        language = Locale.getDefault().getLanguage().toLowerCase();

        // 渠道
        channel = PackageUtil.getAppPackageName(context);

        // 屏幕
        screenSize = "" + context.getResources().getDisplayMetrics().widthPixels
                + "*" + context.getResources().getDisplayMetrics().heightPixels;

        // Overwrites the empty market set at class load, so the fixed value is present only after
        // init has run.
        market = "googleplay";
    }
}
