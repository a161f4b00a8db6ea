/*
 * Declares a package-private static string list; this class never assigns it.
 */
package com.syvitia.util;

import java.util.List;

public final class MacListHolder {
   static List<String> macBlacklist;

}
