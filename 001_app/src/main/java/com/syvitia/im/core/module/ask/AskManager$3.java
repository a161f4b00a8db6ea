/*
 * Handles an ask-profile reply. When the error code is 0 and a response arrived, the single
 * AskInfo it carries goes to saveAskInfos, which clears the cached ask table first, so that ask
 * becomes the only cached one. The response is then passed to the IdentityCallback base.
 */
package com.syvitia.im.core.module.ask;

import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.im.core.response.GetAskProfileResponse;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class AskManager$3 extends IdentityCallback {
    final AskManager manager;

    public AskManager$3(AskManager manager, ResultCallback callback) {
        super(callback);
        this.manager = manager;
    }

    @Override
    public final void onResponse(int errCode, String errMsg, int responseCmdId, Object result) {
        GetAskProfileResponse rsp = (GetAskProfileResponse)result;
        if (errCode == 0 && rsp != null) {
            manager.saveAskInfos(new AskInfo[]{rsp.tAskInfo});
        }
        super.onResponse(errCode, errMsg, responseCmdId, rsp);
    }
}
