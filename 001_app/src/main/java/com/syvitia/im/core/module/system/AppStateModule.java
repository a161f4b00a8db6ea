package com.syvitia.im.core.module.system;

import com.syvitia.im.core.module.BaseModule;

/**
 * Whether a screen of the app is resumed; the base screen sets it in onResume and clears it in
 * onPause.
 */
public class AppStateModule extends BaseModule {
    public volatile boolean resumed;
}
