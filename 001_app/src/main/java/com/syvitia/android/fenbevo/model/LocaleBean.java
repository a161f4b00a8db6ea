/*
 * Holds a Locale with a name, language, region and selection flag.
 */
package com.syvitia.android.fenbevo.model;

import java.util.Locale;

public class LocaleBean {
   public boolean isSelect;
   public Locale locale;
   public String name;
   public String language;
   public String region;
}
