package com.syvitia.im.core.module.babyq;

import android.util.Log;

/**
 * Stand-in for the BabyQ data module, which the code calls (NewInitSync, at the end of the init
 * sync) but never holds: neither its data nor its server protocol is in the code. It only logs
 * the request, so that the init sync runs on.
 */
public class BabyQModule {

    public final void sync(boolean force) {
        Log.d("BabyQModule", "sync force=" + force + " (stand-in: no BabyQ server)");
    }
}
