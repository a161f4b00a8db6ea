package com.syvitia.im.core.module.chat;

import com.syvitia.android.im.core.response.SetTranslateInfoResponse;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.util2.LogUtils;

/**
 * The server's answer to a translation the client submitted (MM_SetTranslateInfo). Only success
 * is logged; a failure leaves nothing to do.
 */
public final class SetTranslateCallback implements ResponseCallback<SetTranslateInfoResponse> {
    public final ChatMessageManager chatManager;

    public SetTranslateCallback(ChatMessageManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onResponse(int iRet, String errMsg, int iResponseCmdID, SetTranslateInfoResponse response) {
        if (iRet == 0) {
            LogUtils.debugLink("Translate post : success");
        }
    }
}
