/*
 * Reads the appConfig.properties asset into a Properties object.
 */
package com.syvitia.util;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取配置文件
 */
public final class AppConfigLoader {
    /**
     * 读取配置文件
     * @param context   ApplicationContext
     * @return  配置文件信息
     */
    public static Properties loadAppConfig(Context context) {
        Properties props = new Properties();
        try (InputStream is = context.getAssets().open("appConfig.properties")) {
            props.load(is);
        } catch (Exception e) {
            // Any failure to open or parse is only logged, so callers get a possibly empty
            // Properties object instead of an exception.
            e.printStackTrace();
        }
        return props;
    }
}
