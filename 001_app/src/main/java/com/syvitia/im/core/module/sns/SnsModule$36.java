package com.syvitia.im.core.module.sns;

import com.syvitia.android.im.core.response.GetCommentByCommentIdResp;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class SnsModule$36 extends IdentityCallback {
    final int count;
    final SnsModule module;
    final String momentId;
    final int start;

    public SnsModule$36(SnsModule snsModule, ResultCallback resultCallback, String str, int i, int i2) {
        super(resultCallback);
        this.module = snsModule;
        this.momentId = str;
        this.start = i;
        this.count = i2;
    }

    @Override
    public final void onResponse(int i, String str, int i2, Object obj) {
        GetCommentByCommentIdResp getCommentByCommentIdResp = (GetCommentByCommentIdResp) obj;
        // Caching runs only for a zero code with a non-null body. The base callback runs in every
        // case, so the caller also sees failures and a null body.
        if (i == 0 && getCommentByCommentIdResp != null) {
            SnsModule.submitTask(new SnsModule$36$1(this, this.module, getCommentByCommentIdResp, i));
        }
        super.onResponse(i, str, i2, getCommentByCommentIdResp);
    }
}
