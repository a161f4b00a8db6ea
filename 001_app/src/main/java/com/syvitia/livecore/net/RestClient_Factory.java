/*
 * Dagger factory held as a single enum instance; each get call constructs a new RestClient whose
 * init has not run.
 */
package com.syvitia.livecore.net;

import dagger.internal.Factory;

public enum RestClient_Factory implements Factory<RestClient> {
    INSTANCE;

    @Override
    public final RestClient get() {
        return new RestClient();
    }

    public static Factory<RestClient> create() {
        return INSTANCE;
    }
}
