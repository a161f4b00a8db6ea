/*
 * Reports a failed top-gamer recommendation request to each MomentCallback listener, passing on
 * the return code and server message it was created with.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;

/**
 * 获取推荐置顶的 Gamer
 */
final class RecommendTopGamerTask extends AsyncCallbackTask {
    final RecommendTopGamerCallback outer;
    final int code;
    final String msg;

    RecommendTopGamerTask(RecommendTopGamerCallback outer, int code, String msg) {
        this.outer = outer;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public final void notifyListener(CallbackMarker listener) throws Exception {
        ((MomentCallback) listener).onRecommendTopGamerFailed(code, msg);
    }
}
