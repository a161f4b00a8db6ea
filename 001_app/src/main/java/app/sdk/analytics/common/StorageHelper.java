/*
 * Static read and write access to one private SharedPreferences file named by
 * StatisticsConfig.agentName, shared by the analytics config helpers. Each write opens its own
 * editor and calls commit(), so the value is on disk when the call returns. Getters return the
 * given default for absent keys.
 */
package app.sdk.analytics.common;

import android.content.Context;
import android.content.SharedPreferences;

import config.StatisticsConfig;

public class StorageHelper {

	/**
	 * Calls with the same name get the same cached SharedPreferences object from Android, so
	 * repeated lookups are cheap.
	 */
	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(StatisticsConfig.agentName,
				Context.MODE_PRIVATE);
	}

	/**
	 * A key stored under a different type makes the underlying getter throw ClassCastException;
	 * the same holds for getBoolean3 and getInt2.
	 */
	public static String getString3(Context context, String key,
								   String defaultValue) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getString(key, defaultValue);
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void remove(Context context, String key) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		editor.commit();
	}

	public static boolean getBoolean3(Context context, String key,
									 boolean defaultValue) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getBoolean(key, defaultValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * The primitive result is autoboxed, so the returned Integer is never null.
	 */
	public static Integer getInt2(Context context, String key,
								  int defaultValue) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getInt(key, defaultValue);
	}

	public static void putInt(Context context, String key, int value) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}
}
