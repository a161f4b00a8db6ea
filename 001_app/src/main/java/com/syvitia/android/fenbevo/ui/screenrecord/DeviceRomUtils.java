/*
 * Detects the device's vendor and ROM. One check compares Build.MANUFACTURER with a fixed name.
 * The other reads the system partition's build.prop through the nested reader and looks for either
 * of two vendor keys. Both checks return false instead of throwing when anything fails.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public final class DeviceRomUtils {


    public static boolean isXiaomi() {
        try {
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        
        return false;
    }

    public static boolean isEmui() {
        try {
            // Constructing the reader reads the file and can throw IOException, for example when
            // build.prop is missing or unreadable. The catch below turns that into false.
            BuildPropReader propReader = new BuildPropReader();
            //如果ro.build.version.emui属性能够获取到，说明是华为emui系统
            String emuiVersion = propReader.getProperty("ro.build.version.emui", null);
            // Either key counts as a match. The second key is read only when the first is absent.
            if (emuiVersion != null) {
                return true;
            } else {
                //如果ro.confg.hw_systemversion属性能够获取到，说明是华为emui系统
                String hwSystemVersion = propReader.getProperty("ro.confg.hw_systemversion", null);
                if (hwSystemVersion != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    static final class BuildPropReader {
        private final Properties mProperties = new Properties();

        BuildPropReader() throws IOException {
            // The whole file is loaded once, at construction. Try-with-resources closes the stream
            // even if load fails, and the IOException then reaches the caller.
            try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                mProperties.load(in);
            }
        }

        /**
         * Returns the value loaded for the key, or null when build.prop lacks it; isEmui relies on
         * that null.
         */
        public String getProperty(final String propertyKey, final String defaultValue) {
            return mProperties.getProperty(propertyKey, null);
        }
    }

}
