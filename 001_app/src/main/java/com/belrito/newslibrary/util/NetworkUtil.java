package com.belrito.newslibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtil {
    private static final int UNKNOWN = 30;

    /**
     * 检测当前网络状态
     */
    public static int getNetworkQuality(Context context) {
        try {
            NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (netInfo == null) {
                return UNKNOWN;
            } else if (!netInfo.isConnected()) {
                return UNKNOWN;
            } else {
                int type = netInfo.getType();

                if (type == ConnectivityManager.TYPE_WIFI) {

                    return 10;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(
                            Context.TELEPHONY_SERVICE);
                    if (phoneMgr == null) {
                        return UNKNOWN;
                    } else {

                        switch (phoneMgr.getNetworkType()) {
                            /*
                             * 2G
                             */
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:

                                return 50;

                            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                                return UNKNOWN;
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                return 60;

                            /*
                             * 3G
                             */
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:

                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                return 60;

                            /*
                             * 4G
                             */
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                return 70;

                            default:

                                return UNKNOWN;

                        }

                    }
                }

            }
        } catch (Exception voe) {
            return UNKNOWN;
        }

        return UNKNOWN;
    }

    /** True when the device has no connected network (checked with the app's context). */
    public static boolean isNetworkUnavailable() {
        return !com.syvitia.util.NetworkUtils.isNetworkAvailable(com.syvitia.im.core.CoreModuleHolder.getInstance().getContext());
    }

    private static long lastClickTime;

    /** True for a tap that comes within a second of the one before, so a double tap acts once. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 1000L;
        lastClickTime = now;
        return fast;
    }
}
