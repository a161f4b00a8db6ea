/*
 * Detects the device's system flavour. One check compares the build manufacturer string. The other
 * loads the system partition's build.prop into a nested Properties holder and looks for either of
 * two keys. Both checks swallow every exception and report false, so a missing or unreadable file
 * reads as a negative result.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.os.Build;
import android.os.Environment;

import com.syvitia.util2.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class RomUtils {
    public static boolean isXiaomi() {
        boolean result = false;
        try {
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static boolean isEmui() {
        boolean result = false;
        try {
            BuildProp buildProp = new BuildProp();
            // Either key being present is enough, and build.prop is read afresh on each call.
            if (buildProp.getProperty("ro.build.version.emui", null) != null || buildProp.getProperty("ro.confg.hw_systemversion", null) != null) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    static final class BuildProp {
        private final Properties properties;

        BuildProp() throws IOException {
            this.properties = new Properties();
            InputStream inputStream = null;
            try {
                File file = new File(Environment.getRootDirectory(), "build.prop");
                inputStream = new FileInputStream(file);
                // A failure to open or parse the file propagates as IOException, after the finally
                // block has closed the stream.
                this.properties.load(inputStream);
            } finally {
                FileUtils.close(inputStream);
            }
        }

        public final String getProperty(String name, String defaultValue) {
            return this.properties.getProperty(name, null);
        }
    }
}
