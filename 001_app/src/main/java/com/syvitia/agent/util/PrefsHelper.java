/*
 * Thin wrappers over the SharedPreferences file named by AgentConfig.prefsName in private mode,
 * opened again on each call.
 */
package com.syvitia.agent.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitia.agent.config.AgentConfig;

public final class PrefsHelper {

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(AgentConfig.prefsName, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, value);
		// commit writes to storage synchronously before returning; its boolean result is not
		// passed back to the caller.
		edit.commit();
	}

	/**
	 * Boxes the stored int, returning defValue when the key is absent.
	 */
	public static Integer getInt(Context context, String key, int defValue) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(key, value);
		edit.commit();
	}

	/**
	 * Removes key, so later getters fall back to their default value.
	 */
	public static void remove(Context context, String key) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.remove(key);
		edit.commit();
	}
}
