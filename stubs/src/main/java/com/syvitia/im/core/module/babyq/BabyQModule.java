package com.syvitia.im.core.module.babyq;

import com.syvitia.im.core.module.BaseModule;
import com.syvitia.util2.LogUtils;

/**
 * Stand-in for the BabyQ data module, which the code calls (NewInitSync, at the end of the init
 * sync) but never holds: neither its data nor its server protocol is in the code. It only logs
 * the request, so that the init sync runs on.
 */
public class BabyQModule extends BaseModule {

    public final void sync(boolean force) {
        LogUtils.debug("BabyQModule", "sync force=" + force + " (stand-in: no BabyQ server)");
    }
}
