/*
 * Chooses and applies the app's display language. A stored or system language code becomes a
 * java.util.Locale, with the app's own codes such as "kr", "jp", "arb" and "vn" mapped to standard
 * ones. applyLocale then snaps that locale to an available JVM locale, makes it the JVM default
 * and writes it into the context's resource configuration, returning a context that callers must
 * use from then on. The remaining helpers turn locales back into tags and decide when the system
 * region implies Russian.
 */
package com.syvitia.im.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import java.util.Locale;

public final class LanguageUtil {

    public static Locale getCurrentLocale() {
        Locale locale = DeviceUtil.getSystemLocale();
        // Any Chinese locale outside CN is treated as Traditional, e.g. zh_HK gives
        // Locale.TRADITIONAL_CHINESE.
        if ("zh".equals(locale.getLanguage())) {
            if ("CN".equals(locale.getCountry())) {
                return Locale.SIMPLIFIED_CHINESE;
            } else {
                return Locale.TRADITIONAL_CHINESE;
            }
        } else {
            return locale;
        }
    }

    /**
     * 当前语言IETF BCP47规范的语言代码
     *
     * @return
     */
    public static String getLanguageTag(Locale locale) {
        if (locale != null) {
            String language = locale.getLanguage();
            if ("zh".equals(language)) {
                // The Chinese region comes from the system locale, not from the locale argument,
                // so zh_CN passed in on a zh_TW device gives "zh-TW".
                final String country = DeviceUtil.getSystemLocale().getCountry();
                if ("CN".equals(country)) {
                    return language + "-CN";
                } else {
                    return language + "-TW";
                }
            } else {
                // Java reports Indonesian as "in" and Yiddish as "ji"; these become the BCP 47
                // tags "id" and "yi".
                if (language.equals("in")) {
                    return "id";
                }
                if (language.equals("ji")) {
                    return "yi";
                }
                if (language != null) {
                    return language;
                }
            }
        }
        return "";
    }

    public static Context applyCurrentLanguage(Context context) {
        try {
            // A null stored code makes the Locale constructor throw inside localeFromCode; that
            // and any other failure is logged, and the original context is returned.
            context = applyLocale(context, localeFromCode(MingleConfig.getLanguageCode()));
        } catch (Exception e) {
            LogUtils.error("LanguageUtil", e.getMessage());
        }
        return context;
    }

    public static Context applyLanguage(Context context, String languageCode) {
        Locale locale;
        if (TextUtils.isEmpty(languageCode)) {
            locale = DeviceUtil.getSystemLocale();
            final String language = locale.getLanguage();
            final String country = locale.getCountry();
            // With no code given, a system region listed in isRussianRegion overrides the system
            // language, e.g. en_KZ becomes Russian.
            if (isRussianRegion(language, country)) {// Russian
                languageCode = "ru";
                locale = new Locale(languageCode);
            } else if ("zh".equals(language) && "CN".equals(country)) {// Chinese Simplified
                locale = new Locale("zh", "CN");
            } else if ("zh".equals(language) && "TW".equals(country)) {// Chinese Traditional
                locale = new Locale("zh", "TW");
            } else if ("kr".equals(language)) {
                locale = new Locale("ko");
            } else if ("id".equals(language)) {
                locale = new Locale("in");
            } else if ("jp".equals(language)) {
                locale = new Locale("ja");
            } else if ("arb".equals(language)) {
                locale = new Locale("ar");
            } else if ("vn".equals(language)) {
                locale = new Locale("vi");
            } else if ("uk".equals(language)) {
                locale = new Locale("uk");
            } else {
                // Only the system language is kept here, so the country is dropped, e.g. fr_CA
                // becomes plain French.
                locale = new Locale(language);
            }
        } else {
            locale = localeFromCode(languageCode);
        }
        return applyLocale(context, locale);
    }

    /**
     * Converting Locale code to Locale
     *
     * @param code
     * @return
     */
    public static Locale localeFromCode(String code) {
        Locale locale = null;
        if ("zh_TW".equals(code)) {
            locale = new Locale("zh", "TW");// Traditional chinese
        } else if ("zh_CN".equals(code)) {
            locale = new Locale("zh", "CN");// Simplified chinese
        } else if ("kr".equals(code)) {
            locale = new Locale("ko");// Korean
        } else if ("id".equals(code)) {
            locale = new Locale("in");// Indonesia
        } else if ("jp".equals(code)) {
            locale = new Locale("ja");// Japan
        } else if ("arb".equals(code)) {
            locale = new Locale("ar");// Arabic
        } else if ("vn".equals(code)) {
            locale = new Locale("vi");// Vietnam
        } else if ("uk".equals(code)) {
            locale = new Locale("uk");// Ukraine
        } else {
            // Any code without a mapping is used as a language tag as given, e.g. "en" gives
            // English with no country.
            locale = new Locale(code);
        }
        return locale;
    }

    /**
     * 改变App本地语言
     *
     * @param context
     * @param locale
     * @return
     */
    public static Context applyLocale(Context context, Locale locale) {
        if (context == null || locale == null) {
            return context;
        }
        // The locale is replaced by a matching available JVM locale before it becomes the
        // process-wide default.
        locale = findAvailableLocale(locale);
        Locale.setDefault(locale);
        final Resources resources = context.getResources();
        final Configuration config = resources.getConfiguration();
        final Locale newLocale = DeviceUtil.getLocale(config);
        // When the current configuration already has the same language and country, nothing is
        // changed and the original context is returned, e.g. zh_TW requested while zh_TW is
        // active.
        if (newLocale != null && (locale.getLanguage().equals(newLocale.getLanguage()))) {
            if (locale.getCountry() == null || locale.getCountry().equals(newLocale.getCountry())) {
                return context;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Layout direction follows the locale, so Arabic switches layouts to right to left.
            config.setLayoutDirection(locale);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocales(new LocaleList(locale));
            }
            // On API 17 and later a new context is created, so callers must use the returned
            // context to see the new locale.
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
        }
        // The original resources are also updated in place, so the passed context changes as well.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    /**
     * 获取支持的最相似本地语言
     *
     * @param locale
     * @return
     */
    private static Locale findAvailableLocale(Locale locale) {
        try {
            String lang = locale.getLanguage();
            String country = locale.getCountry();

            // The first available locale with the same language and country wins; a locale with no
            // country matches only one with an empty country, and the input is returned when
            // nothing matches or the lookup throws.
            for (Locale loc : Locale.getAvailableLocales()) {
                if (!lang.equals(loc.getLanguage())) {
                    continue;
                }
                if (country == null || country.equals(loc.getCountry())) {
                    locale = loc;
                    break;
                }
            }
        } catch (Throwable ignored) {
        }
        return locale;
    }

    public static boolean isRussianRegion(String language, String country) {
        // True for any of the listed countries whatever the language, or for a Russian language
        // code in any letter case.
        return "AM".equals(country)   // Armenia
                || "GE".equals(country)   // Georgia
                || "UA".equals(country)   // Ukraine
                || "TJ".equals(country)   // Tajikistan
                || "KZ".equals(country)   // Kazakhstan
                || "BY".equals(country)   // Belarus
                || "AZ".equals(country)   // Azerbaijan
                || "TM".equals(country)   // Turkmenistan
                || "KG".equals(country)   // Kyrgyzstan
                || "ru".equalsIgnoreCase(language)
                ;
    }
}
