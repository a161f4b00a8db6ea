/*
 * Reports whether a MAC string is in a fixed list that is built in a static field on the first
 * call and reused after that. Matching is exact string equality, so case matters:
 * "de:fa:ce:de:fa:ce" would not match the listed upper-case entry.
 */
package com.syvitia.util;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks MAC addresses against a fixed list of known addresses.
 * 
 */
public final class MacFilter {

   private static List<String> macBlacklist;

   public static boolean isBlacklisted(final String macAddress) {
      int sdkVer = 0;
      try {
         sdkVer = Build.VERSION.SDK_INT;
      } catch (final NumberFormatException e) {
      }
      // The list is filled only once, so its contents depend on the SDK level at the first call.
      if (macBlacklist == null) {
         macBlacklist = new ArrayList<String>();
         macBlacklist.add("00:DA:36:16:DE:EB");
         macBlacklist.add("00:90:4C:C5:12:38");
         macBlacklist.add("00:90:4C:C5:00:34");
         macBlacklist.add("00:11:22:33:44:55");
         macBlacklist.add("00:00:00:00:00:00");
         macBlacklist.add("08:00:28:12:34:56");
         macBlacklist.add("88:f4:88:00:00:01");
         macBlacklist.add("DE:FA:CE:DE:FA:CE");
         macBlacklist.add("08:00:28:12:03:58");
         macBlacklist.add("00:08:22:ba:b3:fb");
         macBlacklist.add("38:16:d1:85:d0:a0");
         macBlacklist.add("38:AA:3C:08:EA:55");
         macBlacklist.add("10:A5:F1:83:C0:A0");

         // This extra entry is added only on API level 23 and above.
         if (sdkVer >= 23) {
            macBlacklist.add("02:00:00:00:00:00");
         }
      }

      return macBlacklist.contains(macAddress);
   }

}
