/*
 * Works out the app's language key. getLanguageKey matches MingleConfig's localized language
 * against the language_key array. applyLanguage uses the saved "language" preference, or, when
 * none is saved, derives one from the system locale and stores it along with its language_type id.
 * The chosen key is then passed to LanguageUtil.applyLanguage.
 */
package app.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

import com.syvitia.android.pelvobex.R;
import app.chat.room.LanguageUtil;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;

public class LanguageUtils {

    public static String getLanguageKey(final Context context) {
        String language = MingleConfig.getLocalizedLanguage();

        String[] languagearr = context.getResources().getStringArray(R.array.language_key);

        // Only an exact match against the array is accepted. Example: a language absent from
        // language_key leaves this empty, and the first array entry is used instead.
        String simpleLanguage = "";
        for (String t : languagearr) {
            if (t.equals(language)) {
                simpleLanguage = t;
                break;
            }
        }
        if (TextUtils.isEmpty(simpleLanguage)) {
            simpleLanguage = languagearr[0];
        }
        return simpleLanguage;
    }

    public static Context applyLanguage(Context context) {
        String currentLanguage;
        PrefsConfig config = MingleConfig.getInstance();
        String key = "language";
        // A saved value skips locale detection entirely and is passed on as is.
        currentLanguage = config.getString(key, null);
        if (TextUtils.isEmpty(currentLanguage)) {
            Locale systemLocale = LanguageUtil.getSystemLocale();
            String language = systemLocale.getLanguage();
            String langWithCountry = language + "_" + systemLocale.getCountry();
            String finalLangWithCountry;
            // Chinese is resolved by script: "_#Hant" gives zh_TW, "_#Hans" or no country gives
            // zh_CN, and anything else gives zh_ plus the country.
            if ("zh".equals(language)) {
                if (systemLocale.toString().endsWith("_#Hant")) {
                    finalLangWithCountry = "zh_TW";
                } else if (systemLocale.toString().endsWith("_#Hans") || (TextUtils.isEmpty(systemLocale.getCountry()))) {
                    finalLangWithCountry = "zh_CN";
                } else {
                    finalLangWithCountry = language + "_" + systemLocale.getCountry();
                }
            } else {
                // These codes are remapped to the app's own keys, but finalLangWithCountry keeps
                // the system code because langWithCountry was built before the remap. Example: a
                // ko_KR locale gives language "kr" and finalLangWithCountry "ko_KR".
                if ("ko".equals(language)) {
                    language = "kr";
                } else if ("ja".equals(language)) {
                    language = "jp";
                } else if ("in".equals(language)) {
                    language = "id";
                } else if ("ar".equals(language)) {
                    language = "arb";
                } else if ("vi".equals(language)) {
                    language = "vn";
                } else if ("ua".equals(language)) {
                    language = "uk";
                }
                finalLangWithCountry = langWithCountry;
            }

            final Resources resources = context.getResources();
            final String[] languageArr = resources.getStringArray(R.array.language_key);
            final int[] languagesId = resources.getIntArray(R.array.language_type);
            currentLanguage = language;
            int languageIndex = 0;
            // Each entry is checked first against the bare language and then against
            // language_country, and the first entry matching either wins. With no match, the index
            // stays 0 while currentLanguage keeps the remapped language; for example "fr" is saved
            // with the first entry's type id.
            for (int i = 0; i < languageArr.length; i++) {
                if (languageArr[i].equals(language)) {
                    languageIndex = i;
                    currentLanguage = language;
                    break;
                } else if (languageArr[i].equals(finalLangWithCountry)) {
                    languageIndex = i;
                    currentLanguage = finalLangWithCountry;
                    break;
                }
            }
            // Saving the choice makes later calls take the saved-value path; language_type is read
            // at the index found in language_key, so the two arrays are used as parallel lists.
            config.putString2(key, currentLanguage);
            config.putInt2("lan_type", languagesId[languageIndex]);
            config.commitChanges();
        }
        // Both the saved and the newly detected paths end here with the chosen key.
        return LanguageUtil.applyLanguage(context, currentLanguage);
    }
}
