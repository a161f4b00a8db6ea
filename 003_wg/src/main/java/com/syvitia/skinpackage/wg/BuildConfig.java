package com.syvitia.skinpackage.wg;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.syvitia.skinpackage.gm.skin_cc";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "skin_cc";
    public static final int VERSION_CODE = 66;
    public static final String VERSION_NAME = "9730958";
}
