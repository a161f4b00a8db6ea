/*
 * Works out which locale the app shows and applies it to Android contexts, translating between
 * Java locale codes and the short language codes kept in config or sent to the server. parseLocale
 * and getLocaleFor turn stored or device codes into a Locale. setAppLocale then swaps that Locale
 * for an installed one, makes it the JVM default and rebuilds the context configuration.
 * toServerCode and toLanguageCode convert in the other direction. applyLanguage and
 * applySavedLanguage return the context callers should use.
 */
package app.chat.room;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import app.game.storage.MingleConfig;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

import java.util.Locale;

/**
 * 多语言支持
 */
public class LanguageUtil {

    /**
     * 获取系统语言环境，中文区分简体和繁体
     */
    public static Locale getLocale() {
        Locale locale = getSystemLocale();

        String language = locale.getLanguage();
        // Chinese is split by region: zh-CN becomes simplified Chinese, and any other zh country,
        // such as zh-HK, becomes traditional Chinese. Other languages pass through unchanged.
        if ("zh".equals(language)
                && "CN".equals(locale.getCountry())) {
            // 大陆使用的是简体中文
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        else if ("zh".equals(language)) {
            // 其他地区使用繁体中文
            locale = Locale.TRADITIONAL_CHINESE;
        }
        return locale;
    }

    /**
     * 根据"<language>-<country>"生成语言参数
     * @return 语言标记，例如en、zh-CN、zh-TW等
     */
    public static String getLanguageTag() {
        return toLanguageCode(getLocale());
    }

    /**
     * 检查当前语言设置是否和手机的一致。
     * @return 当前语言设置和手机不一致返回true，一致返回false
     */
    public static boolean needsLocaleUpdate() {
        String savedLanguage = MingleConfig.getInstance().getString("language", null);
        // 全局找不到语言的记录，重新设置
        if (TextUtils.isEmpty(savedLanguage)) {
            return true;
        }

        //语言信息不一致，需要重新设置
        Locale savedLocale = parseLocale(savedLanguage);
        Locale systemLocale = getSystemLocale();
        if (savedLocale == null ||
                !systemLocale.getLanguage().equals(savedLocale.getLanguage())) {
            return true;
        }

        //国家信息不一致，需要重新设置
        String systemCountry = systemLocale.getCountry();
        // Countries are compared exactly as stored. A saved "kr" parses to Locale("ko") with an
        // empty country, so a device set to ko-KR still returns true here.
        return systemCountry != null && !systemCountry.equals(savedLocale.getCountry());
    }

    /**
     * 根据指定值来设置语言，如果空值表示要跟随系统。
     * @return 修改语言后的context
     */
    public static Context applyLanguage(Context context, String lang) {
        // An empty value follows the device: its language and country go through getLocaleFor. For
        // example, zh-HK falls through to a plain Locale("zh") with no country, while ru or any
        // listed region gives Locale("ru").
        if (TextUtils.isEmpty(lang)) {

            Locale systemLocale = getSystemLocale();
            lang = systemLocale.getLanguage();
            String country = systemLocale.getCountry();
            return setAppLocale(context, getLocaleFor(lang, country));

        } else {
            return setAppLocale(context, parseLocale(lang));
        }
    }

    /**
     * 根据系统语言获取服务器的语言代码
     * @param lang 无对应服务器语言时返回的值
     * @return 服务器的语言
     */
    public static String toServerCode(String lang) {
        Locale locale = getSystemLocale();
        String language = locale.getLanguage();
        // Region is checked before language. A device in Ukrainian with country UA therefore gets
        // "ru", while Ukrainian anywhere else gets "uk". An unmatched language returns the
        // caller's fallback unchanged.
        if (isRussianRegion(language, locale.getCountry())) {
            lang = "ru";
        } else if ("ko".equals(language)) {
            lang = "kr";
        } else if ("ja".equals(language)) {
            lang = "jp";
        } else if ("in".equals(language)) {
            lang = "id";
        } else if ("ar".equals(language)) {
            lang = "arb";
        } else if ("vi".equals(language)) {
            lang = "vn";
        } else if ("uk".equals(language)) {
            lang = "uk";
        }

        return lang;
    }

    public static Locale getSystemLocale() {
        return DeviceUtils.getLocale();
    }

    public static Locale parseLocale(String localeStr) {

        // Maps stored codes back to Java language codes, the reverse of toServerCode (kr->ko,
        // jp->ja, id->in, arb->ar, vn->vi). Any other string becomes a language-only Locale with
        // an empty country.
        if ("zh_TW".equals(localeStr)) {
            return new Locale("zh", "TW");
        } else if ("zh_CN".equals(localeStr)) {
            return new Locale("zh", "CN");
        } else if ("kr".equals(localeStr)) {
            return new Locale("ko");
        } else if ("id".equals(localeStr)) {
            return new Locale("in");
        } else if ("jp".equals(localeStr)) {
            return new Locale("ja");
        } else if ("arb".equals(localeStr)) {
            return new Locale("ar");
        } else if ("vn".equals(localeStr)) {
            return new Locale("vi");
        } else if ("uk".equals(localeStr)) {
            return new Locale("uk");
        } else {
            return new Locale(localeStr);
        }

    }

    public static boolean isRussianRegion(String language, String country) {
        return "AM".equals(country)  // 亚美尼亚
                || "GE".equals(country)  // 格鲁吉亚
                || "UA".equals(country)  // 乌克兰
                || "TJ".equals(country) // 塔吉克斯坦
                || "KZ".equals(country)  // 哈萨克斯坦
                || "BY".equals(country)   // 白俄罗斯
                || "AZ".equals(country)   // 阿塞拜疆
                || "TM".equals(country)   // 土库曼斯坦
                || "KG".equals(country)   // 吉尔吉斯斯坦
                || "ru".equalsIgnoreCase(language);  // 俄语
    }

    /**
     * 根据语言编码以及国家编码设置Local
     */
    public static Locale getLocaleFor(String language, String country) {

        // Works like parseLocale but also takes a country. Russian regions collapse to
        // Locale("ru") first, and only zh-CN and zh-TW keep their country.
        if (isRussianRegion(language, country)) {
            return new Locale("ru");
        } else if ("zh".equals(language) && "CN".equals(country)) {
            return new Locale("zh", "CN");
        } else if ("zh".equals(language) && "TW".equals(country)) {
            return new Locale("zh", "TW");
        } else if ("kr".equals(language)) {
            return new Locale("ko");
        } else if ("id".equals(language)) {
            return new Locale("in");
        } else if ("jp".equals(language)) {
            return new Locale("ja");
        } else if ("arb".equals(language)) {
            // arb(阿拉伯)转换为ar
            return new Locale("ar");
        } else if ("vn".equals(language)) {
            return new Locale("vi");
        } else if ("uk".equals(language)) {
            return new Locale("uk");
        } else {
            return new Locale(language);
        }
    }

    /**
     * 设置语言环境
     */
    public static Context updateContextLocale(Context context, Locale locale) {
        final Resources resources = context.getResources();
        final Configuration config = resources.getConfiguration();
        Locale configLocale = DeviceUtils.getLocaleFromConfig(config);
        // When the current configuration already holds the target's language and country, the
        // context is returned unchanged and nothing is updated.
        if (configLocale != null
                && locale.getLanguage().equals(configLocale.getLanguage())) {
            String configCountry = locale.getCountry();
            if (configCountry == null
                    || configCountry.equals(configLocale.getCountry())) {
                return context;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            config.setLayoutDirection(locale);
        }

        // From API 17 the locale is set on the configuration and a new context is built from it,
        // so callers must use the returned context. The shared Resources are updated in every
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocales(new LocaleList(locale));
            }
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    public static Context setAppLocale(Context context, Locale locale) {
        if (context == null || locale == null) {
            return context;
        }
        // The locale is first swapped for an installed instance and made the JVM default, and only
        // then applied to the context. This way Locale.getDefault() and the resources agree.
        locale = findAvailableLocale(locale);
        Locale.setDefault(locale);
        return updateContextLocale(context, locale);
    }

    public static Locale findAvailableLocale(Locale locale) {
        try {
            String language = locale.getLanguage();
            String country = locale.getCountry();

            // Returns the first installed locale with the same language and exactly the same
            // country. A language-only locale therefore matches only an installed language-only
            // one. With no match, or on any error, the input is returned.
            for (Locale availLocale: Locale.getAvailableLocales()) {
                if (language.equals(availLocale.getLanguage())) {
                    if (country == null || country.equals(availLocale.getCountry())) {
                        return availLocale;
                    }
                }
            }
        } catch (Throwable e) {
            // ignore
        }

        return locale;
    }

    public static String toLanguageCode(Locale locale) {
        if (locale != null) {
            String language = locale.getLanguage();
            if ("zh".equals(language)) {
                // For Chinese the country comes from the device country code, not from the locale:
                // CN gives "zh-CN" and any other value gives "zh-TW". Legacy Java codes are
                // renamed: in becomes id and ji becomes yi.
                String country = DeviceUtils.getCountryCode();
                if ("CN".equals(country)) {
                    return language + "-" + country;
                } else {
                    return language + "-" + "TW";
                }
            } else if (language.equals("in")) {
                return "id";
            } else if (language.equals("ji")) {
                return "yi";
            } else if (language != null) {
                return language;
            }
        }

        return "";
    }

    public static Context applySavedLanguage(Context context) {
        try {
            // Reads the saved language code, parses it and applies it. Any exception is logged and
            // the original context is returned.
            String language = MingleConfig.getLocalizedLanguage();
            return setAppLocale(context, parseLocale(language));
        } catch (Exception e) {
            LogUtils.error("LanguageUtil", e.getMessage());
        }

        return context;
    }

}
