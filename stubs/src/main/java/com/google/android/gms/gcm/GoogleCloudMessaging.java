package com.google.android.gms.gcm;

import android.content.Context;

/**
 * Stand-in for Google Cloud Messaging's client: the scope name the app asks tokens for. No GCM
 * service runs here.
 */
public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";

    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }
}
