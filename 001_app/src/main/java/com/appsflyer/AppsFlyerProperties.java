package com.appsflyer;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Used for setting configurable values or reading them.
 */

public final class AppsFlyerProperties {
    boolean firstLaunchReported;
    static ArrayList<Activity> activities = new ArrayList<Activity>();
    String referrer;
    Map<String, Object> properties;
    /**
     * Created eagerly, so every caller of getInstance shares this one instance.
     */
    private static AppsFlyerProperties instance = new AppsFlyerProperties();
    public static enum EmailsCryptType {
        NONE(0), SHA1(1), MD5(2);
        
        private final int value;
        
        private EmailsCryptType(int value) {
          this.value = value;
        }

        public final int getValue() {
          return value;
        }
    }

    private AppsFlyerProperties() {
        properties = new HashMap<String, Object>();
    }

    public static AppsFlyerProperties getInstance() {
        return instance;
    }

    /**
     * Values are always stored as strings, which lets getString cast them back.
     */
    public final void set(String key, String key_value) {
        properties.put(key, key_value);
    }

    public final String getString(String key) {
        return (String) properties.get(key);
    }

    /**
     * Parses the stored string value as a boolean, falling back to {@code defaultVal} when the key is missing.
     */
    public final boolean getBoolean(String key, boolean defaultVal) {
        String value = getString(key);
        // Boolean.valueOf gives true only for "true" in any case. Any other stored string gives
        // false, not defaultVal.
        return (value != null ? Boolean.valueOf(value) : defaultVal);
    }

    /**
     * Returns the referrer held in memory, or else the one stored in shared preferences.
     */
    public final String getReferrer(Context ctx) {
        if(referrer != null)
            return referrer;
        // Falls back to the "referrer" key in private "appsflyer-data" preferences. Returns null
        // when neither source holds a value.
        return ctx.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).getString("referrer", null);
    }

    boolean trackingEnabled;

}
