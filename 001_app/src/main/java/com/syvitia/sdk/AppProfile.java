package com.syvitia.sdk;

import com.syvitia.util.PrefsStore;

public final class AppProfile {

    public PrefsStore storage;
    public static AppProfile instance;
    public boolean initialized;
    /** Whether this start is the app's first (no creation time was stored yet). */
    public boolean firstStartUp;

    /**
     * IGGSDK.application must be set first; data goes in the "app_profile" store.
     */
    public AppProfile(){
        this.storage = new PrefsStore(IGGSDK.getInstance().application, "app_profile");
    }
}
