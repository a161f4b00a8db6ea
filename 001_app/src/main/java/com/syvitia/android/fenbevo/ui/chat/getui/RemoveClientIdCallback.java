/*
 * Result callback for a client id removal request: it passes the api recycler on to
 * ResultCallback, keeps the GetuiHelper it was built with, and for any result only logs the error
 * code under the GetuiHelper tag.
 */
package com.syvitia.android.fenbevo.ui.chat.getui;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.util2.LogUtils;

public final class RemoveClientIdCallback
        extends ResultCallback {
    final GetuiHelper helper;

    public RemoveClientIdCallback(GetuiHelper helperVar, ApiRecycler apirecycler) {
        super(apirecycler);
        helper = helperVar;
    }

    @Override
    public final void onResult(int errorCode, Object data) {
        LogUtils.debug("GetuiHelper", "remove clientId ret = " + errorCode);
    }
}
