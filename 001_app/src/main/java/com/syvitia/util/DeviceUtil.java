/*
 * Static helpers that read device and app details. The Android ID and the Wi-Fi MAC are both gated
 * by the buildAPI value from AppConfigLoader and by a DeviceIdStrategy. The others return the app
 * version and package name, the SIM or locale country, UTC time text converted to local time, and
 * Google advertising ID info. Most failures are caught and returned as empty or null values.
 */
package com.syvitia.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.syvitia.sdk.IGGSDKConstant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DeviceUtil {

    public static String getAndroidId(Context context, IGGSDKConstant.DeviceIdStrategy strategy) {
        String androidId = null;
        String buildApi = AppConfigLoader.loadAppConfig(context).getProperty("buildAPI");
        Log.e("DeviceUtil","buildAPI: " + buildApi);
        // Only a buildAPI below 23 lets any value through. A missing buildAPI, or one of 23 or
        // more, returns null, and a non-numeric one makes parseInt throw NumberFormatException.
        // Example: buildAPI 22, a non-LEGACY strategy and a device on API 25 give null, since 25
        // is above N (24); on API 24 the ANDROID_ID is read.
        if (null != buildApi && Integer.parseInt(buildApi) < 23) {
            if (strategy == IGGSDKConstant.DeviceIdStrategy.LEGACY) {
                androidId = "";
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                androidId = null;
            } else {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // An empty ANDROID_ID becomes null, so this branch yields either null or a
                // non-empty value.
                androidId = (androidId != null && androidId.length() == 0) ? null : androidId;
                Log.d("DeviceUtil", "DeviceUtil get android_id: " + androidId);
            }
            if (androidId != null && !androidId.equals("")) {
                // The blacklist is created lazily with a single entry on the first non-empty ID,
                // and a matching ID becomes null.
                if (MacListHolder.macBlacklist == null) {
                    MacListHolder.macBlacklist = new ArrayList<String>();
                    MacListHolder.macBlacklist.add("000000000000000");
                }
                if (MacListHolder.macBlacklist.contains(androidId)) {
                    androidId = null;
                }
            }
        }
        return androidId;
    }

    /**
     * 获取mac地址
     *
     */
    public static String getMacAddress2(Context context, IGGSDKConstant.DeviceIdStrategy strategy) {
        String macAddress = null;
        String buildApi = AppConfigLoader.loadAppConfig(context).getProperty("buildAPI");
        Log.e("DeviceUtil","buildAPI: " + buildApi);
        // Uses the same buildAPI gating as getAndroidId. The MAC is read only on devices below API
        // 23 (M), so on newer devices a non-LEGACY strategy leaves it null. A non-empty MAC that
        // MacFilter.isBlacklisted flags becomes null, while the LEGACY empty string passes through
        // unchanged.
        if (null != buildApi && Integer.parseInt(buildApi) < 23) {
            if (strategy == IGGSDKConstant.DeviceIdStrategy.LEGACY) {
                macAddress = "";
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                macAddress = wm.getConnectionInfo().getMacAddress();
            }
            if (macAddress != null && !macAddress.equals("") && MacFilter.isBlacklisted(macAddress)) {
                macAddress = null;
            }
        }
        return macAddress;
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // Both a null or empty versionName and a lookup failure give "", so this never returns
            // null.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    public static String getAppPackageName(Context context) {
        String pkName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Stays "" if getPackageInfo throws.
            pkName = pi.packageName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return pkName;
    }

    /**
     * 获取国家码
     */
    public static String getCountryCode(Context context) {
        String countryISOCode = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM country is used first, and only a null or empty one falls back to the
            // locale's country. A null TelephonyManager or any exception leaves "".
            // getSimCountryIso reports lowercase codes while Locale.getCountry reports uppercase,
            // so the letter case depends on the source.
            if (tm != null) {
                //优先取 simCountry，再取 locale
                countryISOCode = tm.getSimCountryIso();
                Log.e("DeviceUtil", "countryISOCode：" + countryISOCode);
                Log.e("DeviceUtil", "locale  getCountry：" + context.getResources().getConfiguration().locale.getCountry());
                if (countryISOCode == null || countryISOCode.equals("")) {
                    countryISOCode = context.getResources().getConfiguration().locale.getCountry();
                    Log.e("DeviceUtil", "locale.getCountry()：" + countryISOCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryISOCode;
    }

    /**
     * UTC时间转本地时间 yyyy-MM-dd HH:mm:ss
     */
    public static String convertUtcToLocal(String utcTime) {
        // The input is parsed as UTC in this fixed pattern and reformatted in the device's default
        // zone; for example, 12:00:00 UTC becomes 20:00:00 in a UTC+8 zone.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        iso8601Format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date1 = null;
        try {
            date1 = iso8601Format.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        localFormat.setTimeZone(TimeZone.getDefault());
        return localFormat.format(date1.getTime());
    }

    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context ctx) {
        AdvertisingIdClient.Info info = null;
        try {
            // AdvertisingIdClient blocks while it reaches the Play services and throws when called
            // on the main thread. That failure, like any other, is printed and returns null.
            info = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return info;
    }
}
