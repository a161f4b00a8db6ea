/*
 * A response callback that only logs a debug line on success. Errors, messages and data are
 * dropped, and the manager is only held, never called.
 */
package com.syvitia.im.core.module.chat;

import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.util2.LogUtils;

public final class TranslatePostCallback implements ResponseCallback {
    
    final ChatMessageManager manager;

    public TranslatePostCallback(ChatMessageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int cmdId, Object data) {
        if (errCode == 0) {
            LogUtils.debugLink("Translate post : success");
        }
    }

}
