/*
 * Binds a ResultCallback to replies typed as CheckUserOperateTimesResponse and keeps the
 * UnionModule. It adds no handling of its own, so all reply handling comes from IdentityCallback.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.response.CheckUserOperateTimesResponse;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class CheckUserOperateTimesCallback extends IdentityCallback<CheckUserOperateTimesResponse> {
    final UnionModule unionModule;

    public CheckUserOperateTimesCallback(UnionModule unionModule, ResultCallback resultCallback) {
        super(resultCallback);
        this.unionModule = unionModule;
    }
}
