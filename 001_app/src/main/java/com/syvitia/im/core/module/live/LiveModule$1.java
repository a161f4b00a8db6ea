/*
 * Wraps a ResultCallback for GetLiveTagPageResponse results in an IdentityCallback and keeps the
 * LiveModule that created it; all result handling is inherited.
 */
package com.syvitia.im.core.module.live;

import com.syvitia.android.im.core.response.GetLiveTagPageResponse;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class LiveModule$1 extends IdentityCallback<GetLiveTagPageResponse> {
    final LiveModule liveModule;

    public LiveModule$1(LiveModule this$0, ResultCallback resultCallback) {
        super(resultCallback);
        this.liveModule = this$0;
    }
}
