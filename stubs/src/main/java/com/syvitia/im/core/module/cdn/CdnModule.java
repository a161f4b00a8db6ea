package com.syvitia.im.core.module.cdn;

import android.util.Log;

/**
 * Stand-in for the CDN sync module, which the code calls (NewInitSync, at the end of the init
 * sync) but never holds: its server protocol is not in the code. It only logs the request, so
 * that the init sync runs on.
 */
public class CdnModule {

    public final void startCdnSync(boolean force) {
        Log.d("CdnModule", "startCdnSync force=" + force + " (stand-in: no CDN server)");
    }
}
