package com.syvitia.im.core.module.sns;

import com.syvitia.android.im.core.response.RecommendTopGamerResp;
import com.syvitia.im.core.api.ResponseCallback;

/**
 * 获取推荐置顶的 Gamer
 */
public final class RecommendTopGamerCallback implements ResponseCallback {
    final SnsModule module;

    public RecommendTopGamerCallback(SnsModule module) {
        this.module = module;
    }

    @Override
    public final void onResponse(int iRet, String errorMsg, int errorType, Object response) {
        RecommendTopGamerResp resp = (RecommendTopGamerResp) response;
        // A missing body is reported to listeners as a failure with the code and message.
        // Otherwise the module hands the list to its listeners.
        if (resp == null) {
            module.dispatchToListeners(new RecommendTopGamerTask(this, iRet, errorMsg));
        } else {
            module.onTopGamerResponse(iRet, errorMsg, resp.ptList);
        }
    }
}
