package com.syvitia.im.core.module.cdn;

import com.syvitia.im.core.module.BaseModule;
import com.syvitia.util2.LogUtils;

/**
 * Stand-in for the CDN sync module, which the code calls (NewInitSync, at the end of the init
 * sync) but never holds: its server protocol is not in the code. It only logs the request, so
 * that the init sync runs on.
 */
public class CdnModule extends BaseModule {

    public final void startCdnSync(boolean force) {
        LogUtils.debug("CdnModule", "startCdnSync force=" + force + " (stand-in: no CDN server)");
    }
}
