/*
 * Every read and write goes to PreferenceManager's default shared preferences for the given
 * context. Writes use apply, which updates the in-memory values at once and writes them to disk
 * later, so an immediate read already sees the new value. Reading a key that was stored as another
 * type throws ClassCastException.
 */
package com.syvitia.util3;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept in the app's default shared preferences: the skin paths and the skin prompt flags.
 */
public final class PreferenceUtil {

	private static SharedPreferences getPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getString(Context context, String key, String defValue) {
		return getPrefs(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		// apply reports no disk-write failure to the caller.
		getPrefs(context).edit().putString(key, value).apply();
	}

	public static long getLong(Context context, String key, long defValue) {
		return getPrefs(context).getLong(key, defValue);
	}

	public static void putLong(Context context, String key, long value) {
		getPrefs(context).edit().putLong(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getPrefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getPrefs(context).edit().putBoolean(key, value).apply();
	}
}
