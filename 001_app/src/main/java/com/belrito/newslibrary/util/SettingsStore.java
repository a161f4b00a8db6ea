package com.belrito.newslibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrito.newslibrary.NewsReadUtils;

public final class SettingsStore {
  public static long getLong2(String name, long def) {
    return getPrefs().getLong(name, def);
  }

  public static void putString3(String name, String value) {
    getPrefs().edit().putString(name, value).apply();
  }

  public static SharedPreferences getPrefs() {
    return NewsReadUtils.appContext.getSharedPreferences("M_SYSTEM_SETTING", Context.MODE_PRIVATE);
  }
}
