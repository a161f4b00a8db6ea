/*
 * Wraps the private SharedPreferences file "MingleConfig" in a lazily created singleton and maps a
 * language setting onto the app's resource locale. Typed getters read straight from the
 * preferences and return the caller's default when a key is missing. Put and remove calls all go
 * to one shared editor, so nothing is saved until commitEditor or applyEditor runs. The language
 * helpers turn a stored code such as "kr" or "zh_TW", or the system locale when none is stored,
 * into a Locale and push it into the application Resources configuration. The flow-prompt checks
 * combine a per-user stored id with the current network state.
 */
package com.syvitia.im.core.module.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.syvitia.util.ContextUtil;
import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import com.syvitia.im.core.ImCore;

import java.util.Locale;

@SuppressLint("CommitPrefEdits")
public final class ConfigManager {
    /**
     * Created on the first getInstance call, using the ImCore context.
     */
    private static ConfigManager instance = null;
    public final Context mContext;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;


    private ConfigManager(Context context) {
        mContext = ContextUtil.toAppContext(context);
        preferences = mContext.getSharedPreferences("MingleConfig",
                Context.MODE_PRIVATE);
    }

    public static ConfigManager getInstance() {
        if (instance == null)
            instance = new ConfigManager(ImCore.getInstance().getContext());
        return instance;

    }


    /**
     * Creates one Editor lazily and returns that same one on later calls, so edits from separate
     * put calls collect in one batch; returns null only when preferences is missing.
     */
    private SharedPreferences.Editor getEditor() {
        SharedPreferences.Editor editor = null;
        if (preferences != null) {
            if (this.editor == null) {
                this.editor = preferences.edit();
            }
            editor = this.editor;
        }
        return editor;
    }

    /**
     * Writes the pending batch synchronously on the calling thread, while applyEditor queues the
     * same write in the background; edits made by the put methods are not saved until one of them
     * runs.
     */
    public final void commitEditor() {
        SharedPreferences.Editor editor = null;
        if (preferences != null) {
            editor = getEditor();
        }
        if (editor != null) {
            editor.commit();
        }
    }

    public final void applyEditor() {
        if (preferences != null) {
            editor = getEditor();
        }
        if (editor != null) {
            editor.apply();
        }
    }

    public final void removeKey(String key) {
        if (preferences != null) {
            getEditor().remove(key);
        }
    }

    public final String getString(String key, String defValue) {
        String value = defValue;
        if (preferences != null) {
            value = preferences.getString(key, defValue);
        }
        return value;
    }

    public final void putString2(String key, String value) {
        if (preferences != null) {
            getEditor().putString(key, value);
        }
    }

    public final boolean getBoolean(String key, boolean defValue) {
        boolean value = defValue;
        if (preferences != null) {
            value = preferences.getBoolean(key, defValue);
        }
        return value;
    }

    /**
     * Returns this so several boolean puts can be chained before a commit.
     */
    public final ConfigManager putBoolean2(String key, boolean paramboolean) {
        if (preferences != null) {
            getEditor().putBoolean(key, paramboolean);
        }
        return this;
    }

    public final int getInt(String key, int defValue) {
        int value = defValue;
        if (preferences != null) {
            value = preferences.getInt(key, defValue);
        }
        return value;
    }

    public final void putInt2(String key, int paramint) {
        if (preferences != null) {
            getEditor().putInt(key, paramint);
        }
    }

    public final long getLong(String key, long defValue) {
        long value = defValue;
        if (preferences != null) {
            value = preferences.getLong(key, defValue);
        }
        return value;
    }

    /**
     * 设置long型值的存储.
     *
     * @param key   配置项名称
     */
    public final void putLong2(String key, long value) {
        if (preferences != null) {
            getEditor().putLong(key, value);
        }
    }

    /**
     * Get the float value of preference.
     * defValue is ignored; -1000 is returned when the value is missing.
     *
     * @param key        the name of preference to retrieve
     * @return           value
     */
    public final float getFloat(String key, float defValue) {
        return preferences != null ? preferences.getFloat(key, -1000) : -1000;
    }

    /**
     * setting store with Float.
     *
     * @param key config name
     */
    public final void putFloat2(String key, float f) {
        if (preferences != null) {
            getEditor().putFloat(key, f);
        }
    }

    /**
     * A stored value is returned unchanged. Otherwise the system locale decides: a Russian region
     * gives "ru", Korean, Japanese and Vietnamese give the internal codes "kr", "jp" and "vn", and
     * everything else, Chinese included, gives "en". For example de_DE gives "en" and en_KZ gives
     * "ru".
     */
    public static String getCurrentLanguageCode() {
        String languageCode = "en";
        String storedLanguage = getInstance().getString("language", "");
        if (TextUtils.isEmpty(storedLanguage)) {
            //未设置语言时按系统语言判断
            String systemLanguage = Locale.getDefault().getLanguage();
            String systemAreaCode = Locale.getDefault().getCountry();
            if (isRussianRegion(systemLanguage, systemAreaCode)) {
                languageCode = "ru";
            } else if ("ko".equals(systemLanguage)){
                languageCode = "kr";
            } else if ("ja".equals(systemLanguage)){
                languageCode = "jp";
            } else if ("vi".equals(systemLanguage)){
                languageCode = "vn";
            }
        } else {
            languageCode = storedLanguage;
        }
        return languageCode;
    }

    /**
     * 获取设置的应用语言，未设置时返回默认语言.
     * 获取的是设置的语言，不是系统的语言
     */
    public static String getLanguageOrDefault(){
        String language = getInstance().getString("language", "");
        if (TextUtils.isEmpty(language)){
            language = "en";
        }
        return language;
    }

    /**
     * True for any listed country code, or for Russian language in any country and any case; for
     * example en_UA and ru_US both return true.
     */
    private static boolean isRussianRegion(String language, String countryCode) {
        return "AM".equals(countryCode) || "GE".equals(countryCode)|| "UA".equals(countryCode) || "TJ".equals(countryCode) ||
                "KZ".equals(countryCode) || "BY".equals(countryCode) || "AZ".equals(countryCode) ||
                "TM".equals(countryCode) || "KG".equals(countryCode)||"ru".equalsIgnoreCase(language);
    }

    /**
     * Updates the application resources to the specified locale
     */
    public static void setLocale(Locale language) {
        //get to the resources and desires locale
        Resources mResources = getInstance().mContext.getResources();
        Configuration config = mResources.getConfiguration();
        // Changes the configuration object taken from the app Resources and then writes it back,
        // which affects every later resource lookup through this context.
        config.locale = language;

        //set to the chosen locale
        mResources.updateConfiguration(config, mResources.getDisplayMetrics());
    }


    /**
     * 初始化国际化语言.
     */
    public static void initLanguage() {
        try {
            // Maps internal codes to real locales: "kr", "jp" and "vn" become ko, ja and vi, the
            // two Chinese codes keep their country, and any other code such as "ru" or "en" is
            // used as a plain language. An exception is only logged, so the current locale stays
            // in place.
            String language = getCurrentLanguageCode();
            if ("zh_TW".equals(language)) {
                setChineseTraditional();
            } else if ("zh_CN".equals(language)) {
                setChineseSimplified();
            } else if ("kr".equals(language)) {
                setLanguage("ko");
            } else if ("jp".equals(language)) {
                setLanguage("ja");
            } else if ("vn".equals(language)) {
                setLanguage("vi");
            } else {
                setLanguage(language);
            }
        } catch (Exception e) {
            Logger.error("ConfigMng", e.getMessage());
        }
    }

    private static void setLanguage(String language) {
        ConfigManager.setLocale(new Locale(language));
    }

    private static void setChineseSimplified() {
        ConfigManager.setLocale(new Locale("zh", "CN"));
    }

    private static void setChineseTraditional() {
        ConfigManager.setLocale(new Locale("zh", "TW"));
    }

    public final void applyStoredLanguage(Context context) {
        // An unset setting comes back as an empty string, so applyLanguage falls back to the
        // system locale.
        String language = getString("language", "");
        applyLanguage(context, language);
    }

    public final boolean isChineseLocale(){
        // Only the simplified Chinese code counts; a stored "zh_TW" returns false.
        return "zh_CN".equals(getString("language", null));
    }

    public static void applyLanguage(Context context, String language) {
        // Unlike getCurrentLanguageCode, an empty setting here follows a Chinese system locale:
        // zh_CN and zh_TW system locales set Chinese instead of defaulting to English.
        if (TextUtils.isEmpty(language)) {
            //未设置语言时按系统语言判断
            String systemLanguage = Locale.getDefault().getLanguage();
            String systemAreaCode = Locale.getDefault().getCountry();
            if (isRussianRegion(systemLanguage, systemAreaCode)) {
                //重新设置语言.
                ConfigManager.setLocale(new Locale("ru"));
            } else if ("zh".equals(systemLanguage) && "CN".equals(systemAreaCode)) {
                ConfigManager.setChineseSimplified();
            } else if ("zh".equals(systemLanguage) && "TW".equals(systemAreaCode)) {
                ConfigManager.setChineseTraditional();
            } else if ("kr".equals(systemLanguage)){
                ConfigManager.setLanguage("ko");
            } else if ("jp".equals(systemLanguage)){
                ConfigManager.setLanguage("ja");
            } else if ("vn".equals(systemLanguage)){
                ConfigManager.setLanguage("vi");
            } else {
                // Any other system language is reused as is; for example de_DE sets Locale("de")
                // rather than English.
                ConfigManager.setLanguage(systemLanguage);
            }
        } else if ("zh_TW".equals(language)) {
            ConfigManager.setChineseTraditional();
        } else if ("zh_CN".equals(language)) {
            ConfigManager.setChineseSimplified();
        } else if ("kr".equals(language)){
            ConfigManager.setLanguage("ko");
        } else if ("jp".equals(language)){
            ConfigManager.setLanguage("ja");
        } else if ("vn".equals(language)){
            ConfigManager.setLanguage("vi");
        } else {
            // A stored code with no special mapping is used directly as the Locale language, for
            // example "ru".
            ConfigManager.setLanguage(language);
        }
    }


    public final int getFlowImageId() {
        // The key starts with the current user's name, so each account keeps its own id, and it
        // contains an escaped non-ASCII character, so any writer must use exactly the same key; a
        // missing value reads as 0.
        return getInt(ImCore.getInstance().getCurrentUser().getUserName() + "key_flow\uff3fimage_id", 0);
    }

    public final boolean isFlowPromptNeeded() {
        // True only when no flow image id is stored, a network is up and it is not Wi-Fi: mobile
        // data with no stored id gives true, while Wi-Fi or no network gives false.
        return getFlowImageId() == 0 && NetworkUtils.isNetworkAvailable(mContext) && !NetworkUtils.isWifiConnected(mContext);
    }
}
