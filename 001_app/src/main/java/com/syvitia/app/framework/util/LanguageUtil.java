/*
 * Picks the language key for the configured language code from a string-array resource.
 */
package com.syvitia.app.framework.util;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.system.MingleConfig;

public final class LanguageUtil {

	public static String getLanguageKey(Context context) {
		String languageCode = MingleConfig.getLanguageCode();
		String languageKey = "";
		String[] language_keys = context.getResources().getStringArray(R.array.language_key);
		// Only an exact match counts. With no match the first entry is returned, and an empty
		// array would throw on index 0.
		for (int i = 0; i < language_keys.length; i++) {
			if(language_keys[i].equals(languageCode)){
				languageKey = language_keys[i];
				break;
			}
		}
		return TextUtils.isEmpty(languageKey) ? language_keys[0] : languageKey;
	}

	public static String getLanguage(Context context) {
		return getLanguageKey(context);
	}

}
