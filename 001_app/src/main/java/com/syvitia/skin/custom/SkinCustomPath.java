/*
 * Stores and reads the chosen skin path per package name in preferences, under a key made by
 * appending the package name to a fixed prefix.
 */
package com.syvitia.skin.custom;

import android.content.Context;

import com.syvitia.util3.PreferenceUtil;

/**
 * 保存当前换肤路径
 */
public final class SkinCustomPath {

    public static String getSkinPath(Context context, String pkname) {
        // Example: pkname "a.b" uses key app_skin_custom_path_a.b, a null pkname uses the bare
        // prefix, and with nothing saved the result is "app_skin_default".
        return PreferenceUtil.getString(context, buildPathKey("app_skin_custom_path_", pkname), "app_skin_default");
    }

    public static void setSkinPath(Context context, String pkname, String path) {
        PreferenceUtil.putString(context, buildPathKey("app_skin_custom_path_", pkname), path);
    }

    private static String buildPathKey(String path, String pkname) {
        return pkname != null ? path + pkname : path;
    }
}
