package com.syvitia.skinpackage.wg;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syvitia.skinpackage.gm.skin_lords_2";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "skin_lords_2";
  public static final int VERSION_CODE = 84;
  public static final String VERSION_NAME = "7220978";
}
