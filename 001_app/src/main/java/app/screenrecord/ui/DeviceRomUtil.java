/*
 * Detects device ROM families with two checks: a manufacturer-name match for Xiaomi, and an EMUI
 * check that reads the system partition's build.prop through the nested BuildPropReader. Both
 * checks turn any exception into false.
 */
package app.screenrecord.ui;

import android.os.Build;
import android.os.Environment;

import app.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 设备ROM
 */
public class DeviceRomUtil {

    public static boolean isXiaomiDevice() {
        try {
            // The comparison ignores case, so "XIAOMI" and "xiaomi" both match.
            return Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");

        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isEmuiRom() {
        try {
            final BuildPropReader propReader = BuildPropReader.newInstance();
            // True when either EMUI property is present, and false only when both lookups return
            // the null default. A missing or unreadable build.prop throws from the reader
            // constructor and ends in the catch.
            return !(null == propReader.getProperty("ro.build.version.emui", null)
                    && null == propReader.getProperty("ro.confg.hw_systemversion", null));

        } catch (Exception e) {
            return false;
        }
    }

    static class BuildPropReader {

        public final Properties properties;

        /**
         * Loads every key from build.prop under the system root at construction time; the stream
         * is closed in finally even when load throws.
         */
        public BuildPropReader() throws IOException {
            properties = new Properties();
            FileInputStream in = null;
            try {
                in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                properties.load(in);
            } finally {
                FileUtils.close(in);
            }
        }

        public static BuildPropReader newInstance() throws IOException {
            return new BuildPropReader();
        }

        public String getProperty(String name, final String defaultValue) {
            return this.properties.getProperty(name, defaultValue);
        }
    }

}
