/*
 * Stores app-wide settings in the "MingleConfig" preferences file through a singleton that is
 * created on first use with the core holder's application context. The static helpers read the
 * stored "language" value. When nothing is stored, getLanguageCode maps the system locale to the
 * app's own codes, while getLanguageOrDefault falls back to "en". The flow-image check combines an
 * id stored for each user with the device's network state.
 */
package com.syvitia.im.core.module.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.app.common.AppConfig;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.util2.DeviceUtil;

import java.util.Locale;

/**
 * 一些信息
 */
@SuppressLint("CommitPrefEdits")
public class MingleConfig extends ConfigUtil{

    /**
     * volatile, so that the double-checked lock in getInstance makes a fully built instance
     * visible to other threads.
     */
    private static volatile MingleConfig instance = null;

    public final String getClientInfo() {
        return AppConfig.getChannel(mContext);
    }

    public static MingleConfig getInstance() {
        if (instance == null) {
            synchronized (MingleConfig.class) {
                if (instance == null) {
                    instance = new MingleConfig(CoreModuleHolder.getInstance().getAppContext());
                }
            }
        }
        return instance;
    }

    private MingleConfig(Context context) {
        super(context, "MingleConfig");
    }

    /**
     * apply Application Language
     * 
     * @param context The instance of Context 
     */
    public static void applyLanguage(Context context) {
        String language = getInstance().getString("language", "");
        LanguageUtil.applyLanguage(context, language);
    }

    /**
     * get language code
     * 
     * @return the language. like "en"
     */
    public static String getLanguageCode() {
        String language = "en";
        // A stored value is used as it is. For example, a stored "fr" is returned even on a device
        // whose locale is Russian.
        String languageSet = getInstance().getString("language", "");
        if (TextUtils.isEmpty(languageSet)) {
            Locale locale = DeviceUtil.getSystemLocale();
            String languageTemp = locale.getLanguage();
            // The Russian check receives both the locale's language and its country. The other
            // branches map only the language, for example "ko" to "kr", "ja" to "jp" and "in" to
            // "id". Any language not listed stays "en".
            if(LanguageUtil.isRussianRegion(languageTemp, locale.getCountry())){//俄罗斯国家使用俄语版
                language = "ru";
            } else if("ko".equals(languageTemp)) {//韩国
                language = "kr";
            } else if("ja".equals(languageTemp)) {//日语
                language = "jp";
            } else if("in".equals(languageTemp)) {//印尼
                language = "id";
            } else if ("ar".equals(languageTemp)) {//阿拉伯语
                language = "arb";
            } else if ("vi".equals(languageTemp)) {
                language = "vn";
            } else if ("uk".equals(languageTemp)) {
                //乌克兰语
                language = "uk";
            }
        } else {
            language = languageSet;
        }
        return language;
    }

    /**
     * 获得当前应用内语言
     *
     * @return 如果设置了应用内语言,返回应用内语言,如果未设置,则返回默认值,英文
     */
    public static String getLanguageOrDefault() {
        // Unlike getLanguageCode, this ignores the system locale.
        String languageSet = getInstance().getString("language", "");
        if (TextUtils.isEmpty(languageSet)) {
            return "en";
        } else {
            return languageSet;
        }
    }

    public final int getFlowImageId() {
        // The key is the current user name followed by a fixed suffix, so each account has its own
        // id. The method returns 0 when no id is stored.
        return getInt(CoreModuleHolder.getInstance().getAccountModule().getUserName() + "key_flow\uff3fimage_id", 0);
    }

    /**
     * 非WiFi环境且没有展示过流量图片才返回true
     * @return true if should show flow image
     */
    public final boolean shouldShowFlowImage() {
        // The checks are evaluated in order and stop early: the network checks run only when the
        // stored id is 0.
        return getFlowImageId() == 0 && DeviceUtil.isNetworkConnected(mContext) && !DeviceUtil.isWifiEnabled2(mContext);
    }
}
