/*
 * Stores the chosen skin path per plugin path in preferences, keyed by the prefix plus the plugin
 * path. An unset key reads as the default value, which isDefaultSkin tests for.
 */
package newskin.config;

import android.content.Context;

import com.syvitia.util3.PreferenceUtil;

/**
 * 本类实现的功能是：新皮肤保存持久化支持
 */
public class SkinConfig {

    private static final String PATH_KEY = "app_newskin_custom_path_";
    private static final String PATH_DEFAULT_VALUE = "app_skin_default";

    public static void saveSkinPath(Context context, String skinPluginPath, String skinPath) {
        PreferenceUtil.putString(context, buildPathKey(PATH_KEY, skinPluginPath), skinPath);
    }

    public static String getSkinPath(Context context, String skinPluginPath) {
        return PreferenceUtil.getString(context, buildPathKey(PATH_KEY, skinPluginPath), PATH_DEFAULT_VALUE);
    }

    public static boolean isDefaultSkin(Context context, String skinPluginPath) {
        String skinPath = getSkinPath(context, skinPluginPath);
        return PATH_DEFAULT_VALUE.equals(skinPath);
    }


    public static String buildPathKey(String pathKey, String skinPluginPath) {
        // A null plugin path uses the bare prefix; for example, plugin path "a" gives
        // "app_newskin_custom_path_a".
        return skinPluginPath == null ? pathKey : pathKey + skinPluginPath;
    }

}
