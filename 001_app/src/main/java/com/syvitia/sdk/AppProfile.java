package com.syvitia.sdk;

import com.syvitia.util.PrefsStore;

public final class AppProfile {

    public PrefsStore storage;
    public static AppProfile instance;
    public boolean initialized;

    /**
     * IGGSDK.application must be set first; data goes in the "app_profile" store.
     */
    public AppProfile(){
        this.storage = new PrefsStore(IGGSDK.getInstance().application, "app_profile");
    }
}
