package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's FacebookSdk (sign-in service, not served by any registry).
 * Initialising only records the application context.
 */
public final class FacebookSdk {

    /** Request codes the Facebook flows would use for startActivityForResult. */
    static final int REQUEST_CODE_BASE = 0xface;
    static final int REQUEST_CODE_COUNT = 100;

    private static Context appContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized boolean isInitialized() {
        return appContext != null;
    }

    public static boolean isFacebookRequestCode(int requestCode) {
        return requestCode >= REQUEST_CODE_BASE && requestCode < REQUEST_CODE_BASE + REQUEST_CODE_COUNT;
    }
}
