/*
 * Handles the reply to an ask post. On error code 0 it has the manager store the returned post as
 * a cached ask row through savePostResult. It then passes the response on to the IdentityCallback
 * base.
 */
package com.syvitia.im.core.module.ask;

import com.syvitia.android.im.core.response.AskPostResponse;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class AskManager$1 extends IdentityCallback {
    final AskManager manager;

    public AskManager$1(AskManager manager, ResultCallback callback) {
        super(callback);
        this.manager = manager;
    }

    @Override
    public final void onResponse(int errCode, String errMsg, int responseCmdId, Object result) {
        AskPostResponse rsp = (AskPostResponse)result;
        if (errCode == 0) {
            manager.savePostResult(rsp);
        }
        super.onResponse(errCode, errMsg, responseCmdId, rsp);
    }
}
