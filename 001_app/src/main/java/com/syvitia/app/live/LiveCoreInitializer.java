/*
 * Gives the gift timer the application context on every call, then initialises the shared LiveCore
 * once with the live module's key pair and the configured language code.
 */
package com.syvitia.app.live;

import android.content.Context;

import com.syvitia.app.live.broadcast.GiftCounter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.livecore.LiveCore;

public final class LiveCoreInitializer {

    public static void init(Context context) {
        LiveCore liveCore = LiveCore.getInstance();
        // the gift timer saves its units in the app's preferences (GiftCounter: context before start)
        GiftCounter.getInstance().context = context.getApplicationContext();
        // The live module is initialised before its keys are read, so both keys come from a loaded
        // module; later calls only refresh the gift timer's context.
        if (!liveCore.isInited()) {
            CoreModuleHolder.getInstance().initLiveModule();
            String privateKey = LiveModule.getPrivateKey();
            String publicKey = LiveModule.getPublicKey();
            liveCore.init(context, privateKey, publicKey, false, MingleConfig.getLanguageCode());
        }
    }
}
