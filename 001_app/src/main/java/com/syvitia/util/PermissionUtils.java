/*
 * Checks runtime permissions through the support library's ContextCompat and reports whether any
 * of them is denied.
 */
package com.syvitia.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限工具类
 */
public final class PermissionUtils {
    /**
     * 判断中的权限
     * @param context   上下文
     * @param permissions   权限数组
     * @return  true:拒绝准用/false:准予使用
     */
    public static boolean isPermissionDenied(Context context, String... permissions) {
        // Stops at the first denied permission; an empty array returns false, meaning nothing is
        // denied.
        for (int i = 0; i < permissions.length; i++) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
