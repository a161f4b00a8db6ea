/*
 * Receives the reply to GroupModule.enterGroupByQrcode and casts it to the QR-code join response.
 * For one reply tip value it queues an EnterGroupByQrcodeNotifyTask through the module, and
 * replies with any other tip reach no listener.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.android.im.core.response.EnterGroupByQrcodeResponse;
import com.syvitia.im.core.api.ResponseCallback;

final class EnterGroupByQrcodeCallback implements ResponseCallback {
    private final GroupModule groupModule;

    EnterGroupByQrcodeCallback(GroupModule groupModule) {
        this.groupModule = groupModule;
    }
    @Override
    public final void onResponse(int errCode, String pszErrMsg, int pszMsgTips, Object rspObj) {
        EnterGroupByQrcodeResponse response = (EnterGroupByQrcodeResponse) rspObj;
        // only this result code is forwarded to listeners
        if (pszMsgTips == 10600095) {
            this.groupModule.dispatchToListeners(new EnterGroupByQrcodeNotifyTask(this, errCode, pszErrMsg, response));
        }
    }
}
