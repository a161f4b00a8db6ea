/*
 * Maps a CheckLiveVideoResp reply to a Boolean for the wrapped ResultCallback. The result is true
 * only when the request succeeded and the reply's iIsExist is 0.
 */
package com.syvitia.im.core.module.live;

import com.syvitia.android.im.core.response.CheckLiveVideoResp;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class LiveModule$5 extends TransferCallback {
    final LiveModule liveModule;

    public LiveModule$5(LiveModule this$0, ResultCallback resultCallback) {
        super(resultCallback);
        this.liveModule = this$0;
    }

    @Override
    protected final Object transfer(int httpResult, String errMsg, int bizRet, Object response) {
        CheckLiveVideoResp rsp = (CheckLiveVideoResp) response;
        // On any non-zero httpResult rsp is never read, so it may be null then. Example:
        // httpResult 0 with iIsExist 0 gives true, and iIsExist 1 gives false.
        if (httpResult == 0) {
            return Boolean.valueOf(rsp.iIsExist == 0);
        }
        return Boolean.valueOf(false);
    }
}
