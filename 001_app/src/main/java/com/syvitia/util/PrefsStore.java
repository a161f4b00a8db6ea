/*
 * Wraps one private SharedPreferences file, chosen by name when the store is built, and stores and
 * reads string values by key.
 */
package com.syvitia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Utility class for storing preferences
 * 
 */
public final class PrefsStore {

   private final Context context;
   private final String prefsName;
   public final SharedPreferences prefs;

   public PrefsStore(final Context context, final String prefsName) {
      this.context = context;
      this.prefsName = prefsName;
      prefs = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
   }

   public final void putValue(final String key, final String value) {
      // commit writes synchronously, so the calling thread blocks until the value is saved.
      prefs.edit().putString(key, value).commit();
   }

   public final String getValue(final String key) {
      // A missing key and a stored empty value both return the same empty string.
      return prefs.getString(key, ""); //$NON-NLS-1$
   }
   
}
